/*
 * Feeds card pushes with Screen=1 straight into PushListenerService and follows each resulting
 * notification to CardDetailActivity. The local open helper takes these steps in order: it posts
 * the push, waits for the notification, fires its content intent, clears all notifications, pauses
 * the screen in front, and builds the detail activity from the intent the application queued. A
 * card that the signed-in user's sync did not bring must still load its detail. An unknown id must
 * show the card-not-loaded message in a dialog.
 */
package com.prilavik.one.notifications

import android.app.Activity
import android.app.NotificationManager
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.cards.view.ui.CardDetailActivity
import com.prilavik.one.runUntil
import com.prilavik.one.services.PushListenerService
import com.prilavik.one.signInToMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A card push that opens the detail (Screen=1) for a card the app has not synced fetches it; an unknown id says so. */
@RunWith(AppTestRunner::class)
class DetailPushTest {
    @Test
    fun detailPushOpensACardTheAppHasNotSynced() {
        // Cara has dismissed card 3001, so her Hub's sync doesn't bring it
        val main = SignInSteps.signInToMain("cara.novak@demoworks.test", "cara-demo-3")
        val service = Robolectric.buildService(PushListenerService::class.java).create().get()
        val manager = main.getSystemService(NotificationManager::class.java)
        // current tracks the screen in front, so each open pauses it before bringing up the next
        // detail, as a real launch would.
        var current: Activity = main
        fun open(cardId: String): CardDetailActivity {
            service.onMessageReceived(push("title" to "News", "body" to "A card for you.", "AppId" to "demo-announcement", "CardId" to cardId, "Screen" to "1"))
            SignInSteps.runUntil("notification for $cardId") { shadowOf(manager).allNotifications.isNotEmpty() }
            // single() fails if more than one notification is up. cancelAll on the next line keeps
            // that condition true for the next call to open.
            shadowOf(manager).allNotifications.single().contentIntent.send()
            manager.cancelAll()
            CardSteps.pause(current)
            // The content intent starts its activity through the application, so the intent is
            // queued on the application's shadow rather than on main's.
            current = Robolectric.buildActivity(CardDetailActivity::class.java, shadowOf(main.application).nextStartedActivity).setup().get()
            return current as CardDetailActivity
        }
        val detail = open("3001")
        SignInSteps.runUntil("card 3001's detail") { AppStart.texts(detail).any { it.startsWith("From Monday") } }
        println("Push for card 3001 (Screen=1) opens its detail: ${AppStart.texts(detail)}")

        val unknown = open("3999")
        // The expected text is read from the string resource instead of being written out, so the
        // check follows whatever that resource says.
        val notLoaded = main.getString(com.briribex.one.profile.models.R.string.CardNotLoaded_Error)
        SignInSteps.runUntil("CardNotLoaded message") { notLoaded in CardSteps.dialogTexts(unknown) }
        println("Push for unknown card 3999 (Screen=1) shows: ${CardSteps.dialogTexts(unknown)}")
    }
}
