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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Issue 6 job 5: universal links (https://<host>/discover/?cid=…, /home) reach PushActivity as the system hands them
 * over; an internal limeadeone:// link in a card goes through the app's router, with its tracking call.
 */
@RunWith(com.prilavik.one.AppTestRunner::class)
class FollowLinksTest {
    private lateinit var current: android.app.Activity

    /** The system hands the link to PushActivity (its app-link filter) while [current] shows. */
    private fun open(link: String): PushActivity {
        CardSteps.pause(current)
        return Robolectric.buildActivity(PushActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), PushActivity::class.java)).setup().get()
            .also { current = it }
    }

    private fun started(activity: android.app.Activity): List<String> {
        SignInSteps.runUntil("a screen started") { shadowOf(activity).peekNextStartedActivity() != null }
        return generateSequence { shadowOf(activity).nextStartedActivity }.map { "${it.component?.shortClassName} ${it.extras?.keySet()?.associateWith { k -> it.extras?.get(k) }}" }.toList()
    }

    @Test
    fun universalAndInternalLinks() {
        val main = SignInSteps.signInToMain()
        current = main
        val host = Uri.parse(AppStart.backendUrl).authority

        val discover = open("${AppStart.backendUrl}/discover/?cid=5001&server=$host&trackid=mail-5001")
        println("Discover link opens: ${started(discover)}")

        val home = open("${AppStart.backendUrl}/home")
        println("Home link: finishing=${home.isFinishing}, opens ${started(home)}")

        val unsupported = open("${AppStart.backendUrl}/news/42")
        SignInSteps.runUntil("unsupported link closed") { unsupported.isFinishing }
        println("Unsupported link: ${ShadowToast.getTextOfLatestToast()}")

        val detail = CardSteps.openDetail(CardSteps.openFromNotification(current, 3002, "Canteen opening hours"))
        CardSteps.tapText(detail, "Take the water-break challenge")
        println("Internal link in the card opens: ${started(detail)}")
    }
}
