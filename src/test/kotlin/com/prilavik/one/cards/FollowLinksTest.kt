/*
 * Feeds links to PushActivity as VIEW intents and checks where each one goes. A discover link with
 * an activity id starts TrackerActivity, and the home link starts MainActivity. An unsupported
 * path finishes with a toast, and a discover link without an id shows an error dialog. The link
 * screens are chained through current, which each open pauses and then replaces, so the card
 * notification shows over the last link screen. Starts are matched by short class name, which is
 * relative to the app's package.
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
import org.robolectric.shadows.ShadowToast

/**
 * Universal links (https://<host>/discover/?cid=…, /home) reach PushActivity as the system hands them
 * over; an internal limeadeone:// link in a card goes through the app's router, with its tracking call.
 */
@RunWith(com.prilavik.one.AppTestRunner::class)
class FollowLinksTest {
    /**
     * Set at the start of the test, before the first open reads it.
     */
    private lateinit var current: android.app.Activity

    /** The system hands the link to PushActivity (its app-link filter) while [current] shows. */
    private fun open(link: String): PushActivity {
        CardSteps.pause(current)
        return Robolectric.buildActivity(PushActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), PushActivity::class.java)).setup().get()
            .also { current = it }
    }

    @Test
    fun universalAndInternalLinks() {
        current = SignInSteps.signInToMain()
        // The backend's authority goes into the server parameter, so the links name the same
        // backend as AppStart.backendUrl.
        val host = Uri.parse(AppStart.backendUrl).authority

        val discover = open("${AppStart.backendUrl}/discover/?cid=5001&server=$host&trackid=mail-5001")
        val tracker = CardSteps.awaitStarted(discover, "activity detail") { it.component?.shortClassName == ".trackers.view.ui.TrackerActivity" }
        println("Discover link opens ${tracker.component?.shortClassName} ${tracker.extras?.keySet()?.associateWith { tracker.extras?.get(it) }}; link screen finishing=${discover.isFinishing}")

        val home = open("${AppStart.backendUrl}/home")
        val main = CardSteps.awaitStarted(home, "main screen") { it.component?.shortClassName == ".main.view.ui.MainActivity" }
        println("Home link: link screen finishing=${home.isFinishing}, opens ${main.component?.shortClassName}")

        val unsupported = open("${AppStart.backendUrl}/news/42")
        // Only finishing is awaited; the toast text is printed, not checked.
        SignInSteps.runUntil("unsupported link closed") { unsupported.isFinishing }
        println("Unsupported link: ${ShadowToast.getTextOfLatestToast()}")

        // a discover link that names no activity shows the app's error, and Dismiss closes the link screen
        val noActivity = open("${AppStart.backendUrl}/discover/?server=$host&trackid=mail-none")
        SignInSteps.runUntil("error for a link without an activity") { CardSteps.dialogTexts(noActivity).isNotEmpty() }
        println("Discover link without an activity: ${CardSteps.dialogTexts(noActivity)}")
        CardSteps.tapDialogButton(noActivity, "Dismiss")
        SignInSteps.runUntil("link screen closed") { noActivity.isFinishing }

        // current is the link screen that has just closed, so the notification's screen is built
        // over it.
        val detail = CardSteps.openDetail(CardSteps.openFromNotification(current, 3002, "Canteen opening hours"))
        CardSteps.tapText(detail, "Take the water-break challenge")
        val fromCard = CardSteps.awaitStarted(detail, "activity from the card") { it.component?.shortClassName == ".trackers.view.ui.TrackerActivity" }
        println("Internal link in the card opens ${fromCard.component?.shortClassName} ${fromCard.getStringExtra("com.prilavik.one.extras.ACTIVITY_ID")}")
    }
}
