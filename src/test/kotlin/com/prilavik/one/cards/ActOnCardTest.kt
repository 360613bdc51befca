/*
 * Opens the canteen card's detail through a card notification and works through its actions in
 * order: a message alert, an invoke with empty feedback and then with text, share, e-mail, phone,
 * link and open-card. Each dialog is closed with OK before the next tap, because later taps and
 * text checks look at what shows. Starts are read with awaitStarted, which drains every started
 * intent, so each check sees only what the tap just before it started.
 */
package com.prilavik.one.cards

import android.content.Intent
import android.widget.EditText
import com.prilavik.one.AppStart
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.views.TextInputField
import org.junit.Test
import org.junit.runner.RunWith

/** The actions of a card's detail (reached from a card notification until the hub lists cards). */
@RunWith(com.prilavik.one.AppTestRunner::class)
class ActOnCardTest {
    @Test
    fun actionsOfTheCardDetail() {
        val main = SignInSteps.signInToMain()
        // Installed before the detail opens, so that the implicit mail, dial and share intents
        // find an app to go to.
        CardSteps.installDeviceApps()
        val detail = CardSteps.openDetail(CardSteps.openFromNotification(main, 3001, "New canteen opens Monday"))

        // message action: an alert with the card's data
        CardSteps.tapText(detail, "Who wrote this?")
        SignInSteps.runUntil("alert") { "Written by Ben Ortiz" in CardSteps.dialogTexts(detail) }
        println("Message action shows: ${CardSteps.dialogTexts(detail)}")
        CardSteps.tapDialogButton(detail, "OK")

        // invoke with the required feedback left empty: the server's message in the app's error dialog
        CardSteps.tapText(detail, "Send feedback")
        SignInSteps.runUntil("error") { CardSteps.dialogTexts(detail).any { "Please write your feedback" in it } }
        println("Empty feedback shows: ${CardSteps.dialogTexts(detail)}")
        CardSteps.tapDialogButton(detail, "OK")

        // invoke with feedback: execute/method, the answer shows in the card
        CardSteps.find(CardSteps.find(detail.window.decorView, TextInputField::class.java).first(), EditText::class.java).first().setText("More salad, please")
        CardSteps.tapText(detail, "Send feedback")
        SignInSteps.runUntil("answer") { "Thank you, Ann. We received: More salad, please" in AppStart.texts(detail) }
        println("After sending feedback the card shows: ${AppStart.texts(detail)}")

        // share: the system's chooser with the card's text (and the badging/clientmetric call)
        CardSteps.tapText(detail, "Share this news")
        // The chooser wraps the actual share intent in EXTRA_INTENT, whose EXTRA_TEXT holds the
        // shared text.
        val share = CardSteps.awaitStarted(detail, "share") { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        println("Share sends: ${share.getStringExtra(Intent.EXTRA_TEXT)}")

        // e-mail, phone, link and open-card actions start what the system offers for them
        CardSteps.tapText(detail, "E-mail the canteen")
        println("E-mail action opens: ${CardSteps.awaitStarted(detail, "mail") { it.data?.scheme == "mailto" }.data}")
        CardSteps.tapText(detail, "Call the canteen")
        println("Phone action opens: ${CardSteps.awaitStarted(detail, "dialer") { it.action == Intent.ACTION_DIAL }.data}")
        CardSteps.tapText(detail, "Open the canteen menu")
        val link = CardSteps.awaitStarted(detail, "link") { it.data?.path == "/media/menu.html" }
        println("Link action opens: ${link.component?.shortClassName} ${link.data}")
        CardSteps.tapText(detail, "See the opening hours")
        // The intent is matched on the extra's presence, so the -1 default of getLongExtra below
        // never applies to it.
        val open = CardSteps.awaitStarted(detail, "open card") { it.hasExtra("com.prilavik.one.Card.EXTRA_CARD_ID") }
        println("Open-card action starts ${open.component?.shortClassName} for card ${open.getLongExtra("com.prilavik.one.Card.EXTRA_CARD_ID", -1)}")
    }
}
