/*
 * Opens an activity's tracker from Discover and taps the action in its get-started dialog. It then
 * waits until that dialog is gone and the progress section shows, which is how the tracker looks
 * once joined.
 */
package com.prilavik.one.activities

import android.view.View
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Test
import org.junit.runner.RunWith

/** Joining an activity from its get-started dialog: the join call, then the activity reads back as joined (it can be tracked). */
@RunWith(AppTestRunner::class)
class JoinTest {
    @Test
    fun getStartedJoinsTheActivity() {
        val main = SignInSteps.signInToMain()
        val tracker = ActivitySteps.openTracker(main, ActivitySteps.openDiscover(main, "Water break"), "Water break")
        val getStarted = ActivitySteps.dialog(tracker, "TrackerGetStartedFragment")
        // The button is found by its localized label, so the test follows the string resource
        // rather than a view id.
        ActivitySteps.viewWithText(getStarted, tracker.getString(R.string.Activity_GetStartedAction))!!.performClick()
        SignInSteps.runUntil("joined and tracker reloaded") {
            tracker.supportFragmentManager.findFragmentByTag("TrackerGetStartedFragment") == null &&
                tracker.findViewById<View>(R.id.progress_section)?.isShown == true
        }
        println("After joining the tracker shows: ${ActivitySteps.texts(tracker.window.decorView)}")
    }
}
