/*
 * Opens an activity's tracker from its card in Discover and checks two things on that one screen.
 * The first is the get-started dialog, whose description is waited for before anything is read;
 * the second is the tracker screen's tab titles.
 */
package com.prilavik.one.activities

import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** An activity's details from its card in Discover: the tracker screen with its tabs, and the get-started dialog of an activity not yet joined. */
@RunWith(AppTestRunner::class)
class TrackerDetailsTest {
    @Test
    fun cardOpensTheDetailsWithTabsAndGetStarted() {
        val main = SignInSteps.signInToMain()
        val tracker = ActivitySteps.openTracker(main, ActivitySteps.openDiscover(main, "Water break"), "Water break")
        val getStarted = ActivitySteps.dialog(tracker, "TrackerGetStartedFragment")
        SignInSteps.runUntil("description") { "Take a glass of water every day." in ActivitySteps.texts(getStarted) }
        println("Get started shows: ${ActivitySteps.texts(getStarted)}")
        val screen = ActivitySteps.texts(tracker.window.decorView)
        println("Tracker shows: $screen")
        // The three titles come from string resources, so the check follows the app's locale;
        // containsAll ignores order and extra texts, and the whole list is the failure message.
        assertTrue(screen.toString(), screen.containsAll(listOf(tracker.getString(R.string.Overview), tracker.getString(R.string.Description), tracker.getString(R.string.Leaderboard))))
        assertTrue(ActivitySteps.viewWithText(getStarted, tracker.getString(R.string.Activity_GetStartedAction)) != null)
    }
}
