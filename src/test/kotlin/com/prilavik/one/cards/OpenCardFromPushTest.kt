/*
 * Checks two entry points, and each ends once the expected card text shows. The notification path
 * goes on to the detail of the first summary card. The link path builds PushActivity directly,
 * without pausing the screens already open.
 */
package com.prilavik.one.cards

import android.content.Intent
import android.net.Uri
import com.prilavik.one.AppStart
import com.prilavik.one.SignInSteps
import com.prilavik.one.activities.PushActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * A tapped card notification opens PushActivity with the card's id; it shows the card, and a tap opens
 * its detail. An app link …/card/<id> opens its card the same way.
 */
@RunWith(com.prilavik.one.AppTestRunner::class)
class OpenCardFromPushTest {
    @Test
    fun notificationAndLinkOpenTheCard() {
        val main = SignInSteps.signInToMain()
        val push = CardSteps.openFromNotification(main, 3001, "New canteen opens Monday")
        println("Notification opens: ${AppStart.texts(push)}")
        // No title is given, so the first summary card on the push screen is tapped.
        val detail = CardSteps.openDetail(push)
        SignInSteps.runUntil("detail body") { AppStart.texts(detail).any { it.startsWith("From Monday") } }
        println("Card detail shows: ${AppStart.texts(detail)}")

        // The explicit component sends the intent to PushActivity without resolving it through an
        // intent filter.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("${AppStart.backendUrl}/card/3002"), RuntimeEnvironment.getApplication(), PushActivity::class.java)
        val linked = Robolectric.buildActivity(PushActivity::class.java, link).setup().get()
        SignInSteps.runUntil("linked card") { "Canteen opening hours" in AppStart.texts(linked) }
        println("Link ${link.data} opens: ${AppStart.texts(linked)}")
    }
}
