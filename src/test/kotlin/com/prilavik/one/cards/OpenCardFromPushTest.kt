package com.prilavik.one.cards

import android.content.Intent
import android.net.Uri
import com.prilavik.one.AppStart
import com.prilavik.one.SignInSteps
import com.prilavik.one.activities.PushActivity
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Issue 6 job 4: a tapped card notification opens PushActivity with the card's id: it shows the card, a tap opens the
 * detail, back leads to the main screen. An app link …/card/<id> opens its card the same way.
 */
@RunWith(com.prilavik.one.AppTestRunner::class)
class OpenCardFromPushTest {
    @Test
    fun notificationAndLinkOpenTheCard() {
        val main = SignInSteps.signInToMain()
        val push = CardSteps.openFromNotification(main, 3001, "New canteen opens Monday")
        println("Notification opens: ${AppStart.texts(push)}")
        val detail = CardSteps.openDetail(push)
        SignInSteps.runUntil("detail body") { AppStart.texts(detail).any { it.startsWith("From Monday") } }
        println("Card detail shows: ${AppStart.texts(detail)}")

        // back from the detail, then from the card: the main screen opens (the card came from outside the app)
        detail.onBackPressed()
        org.robolectric.shadows.ShadowLog.stream = System.out
        push.onBackPressed()
        println("DEBUG push finishing=${push.isFinishing} taskRoot=${push.isTaskRoot} token=${com.prilavik.one.auth.dataaccess.SecurityTokenStore.tokenState}")
        val opened = CardSteps.awaitStarted(push, "main screen") { it.component?.className == MainActivity::class.java.name }
        println("Back from the card opens ${opened.component?.shortClassName}")

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("${AppStart.backendUrl}/card/3002"), RuntimeEnvironment.getApplication(), PushActivity::class.java)
        val linked = Robolectric.buildActivity(PushActivity::class.java, link).setup().get()
        SignInSteps.runUntil("linked card") { "Canteen opening hours" in AppStart.texts(linked) }
        println("Link ${link.data} opens: ${AppStart.texts(linked)}")
    }
}
