/*
 * Opens a joined count goal from the Hub and types into its only shown EditText. Typing 0 must
 * bring up the greater-than-zero message, and 31000 submitted with the keyboard's Done action must
 * raise the shown total to 51,000 steps. That tracker is then finished and a one-time event is
 * opened from the Hub, where tapping the progress section must show the completed dialog.
 */
package com.prilavik.one.activities

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Logging progress on joined activities from the Hub: a count goal refuses 0 with its message and takes 31,000 steps;
 * a one-time event marked done shows the completed screen.
 */
@RunWith(AppTestRunner::class)
class ProgressTest {
    @Test
    fun loggingProgressAddsToTheTotalAndCompletesAOneTimeEvent() {
        val main = SignInSteps.signInToMain()
        val steps = ActivitySteps.openTracker(main, ActivitySteps.openHub(main, "50,000 steps a week"), "50,000 steps a week")
        val input = editTexts(steps.window.decorView).single { it.isShown }
        input.setText("0")
        val refused = steps.getString(R.string.Tracker_EnterValueGreaterThanZero)
        // Setting the text alone must bring up the message; no Done action is sent for 0.
        SignInSteps.runUntil("message for 0") { refused in ActivitySteps.texts(steps.window.decorView) }
        println("With 0 typed the tracker shows: ${ActivitySteps.texts(steps.window.decorView)}")
        input.setText("31000")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The expected text implies the seeded progress: 51,000 minus 31,000 leaves 20,000 steps
        // logged before.
        SignInSteps.runUntil("new total") { "51,000 steps" in ActivitySteps.texts(steps.window.decorView) }
        println("After logging 31000 the tracker shows: ${ActivitySteps.texts(steps.window.decorView)}")
        steps.finish()

        val flu = ActivitySteps.openTracker(main, ActivitySteps.openHub(main, "Get your flu shot"), "Get your flu shot")
        SignInSteps.runUntil("track button") { flu.findViewById<View>(R.id.progress_section)?.isShown == true }
        flu.findViewById<View>(R.id.progress_section).performClick()
        val completed = ActivitySteps.dialog(flu, "TrackerCompletedFragment")
        println("Completed screen shows: ${ActivitySteps.texts(completed)}")
    }

    /**
     * Collects every EditText under v, whatever its visibility; the caller keeps the single shown
     * one.
     */
    private fun editTexts(v: View): List<EditText> =
        if (v is EditText) listOf(v) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { editTexts(g.getChildAt(it)) } }.orEmpty()
}
