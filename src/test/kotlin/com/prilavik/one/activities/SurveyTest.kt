/*
 * Walks the pulse survey through SurveyActivity under Robolectric. It joins through the
 * get-started dialog, answers three questions in turn and reaches the completed dialog, then
 * builds a second SurveyActivity from the same intent. Each question is found by its text with
 * question, which waits for it and returns its row, and its Next or Complete button is found with
 * action. The only assertion is that Next starts disabled; the rest prints what the screens show.
 */
package com.prilavik.one.activities

import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.surveys.view.ui.SurveyActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Taking the pulse survey from its card in Discover: join, then a single-choice, a multiple-choice and a free-text
 * question, each answer sent; Next stays off until a question is answered; the completed screen at the end, and again
 * when the survey is opened anew.
 */
@RunWith(AppTestRunner::class)
class SurveyTest {
    @Test
    fun answeringEveryQuestionCompletesTheSurvey() {
        val main = SignInSteps.signInToMain()
        val intent = ActivitySteps.tapCard(main, ActivitySteps.openDiscover(main, "Pulse survey"), "Pulse survey")
        val survey = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        val getStarted = ActivitySteps.dialog(survey, "TrackerGetStartedFragment")
        ActivitySteps.viewWithText(getStarted, survey.getString(R.string.Activity_GetStartedAction))!!.performClick()
        SignInSteps.runUntil("joined") { survey.supportFragmentManager.findFragmentByTag("TrackerGetStartedFragment") == null }

        val screen = survey.window.decorView
        fun question(text: String) = run {
            SignInSteps.runUntil("question $text") { ActivitySteps.viewWithText(screen, text) != null }
            ActivitySteps.rowOf(screen, text)
        }
        // Excluding CompoundButton drops the row's choices, which are Buttons too, and leaves its
        // one action button; single fails on zero or several.
        fun action(row: android.view.View) = ActivitySteps.views(row, Button::class.java).single { it !is CompoundButton }

        val first = question("How was your week?")
        println("First question shows: ${ActivitySteps.texts(first)}")
        assertFalse("Next before an answer", action(first).isEnabled)
        ActivitySteps.viewWithText(first, "Okay")!!.performClick()
        // Next is clicked only once it turns on after the single choice; the assertion above shows
        // that it started disabled.
        SignInSteps.runUntil("Next enabled") { action(first).isEnabled }
        action(first).performClick()

        val second = question("What helped you this week?")
        ActivitySteps.viewWithText(second, "Short breaks")!!.performClick()
        ActivitySteps.viewWithText(second, "Exercise")!!.performClick()
        SignInSteps.runUntil("Next enabled") { action(second).isEnabled }
        action(second).performClick()

        val third = question("Anything else you want to tell us?")
        // first { it.isShown } takes the visible text field of the free-text row and throws
        // NoSuchElementException if none shows.
        ActivitySteps.views(third, EditText::class.java).first { it.isShown }.setText("More walking meetings, please.")
        SignInSteps.runUntil("Complete enabled") { action(third).isEnabled }
        println("Last question shows: ${ActivitySteps.texts(third)}")
        action(third).performClick()

        val completed = ActivitySteps.dialog(survey, "TrackerCompletedFragment")
        println("Completed screen shows: ${ActivitySteps.texts(completed)}")

        // The answers are stored: opened again, the survey reads back answered and goes straight to the completed screen.
        val again = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        // Reusing the first intent opens the same survey anew; the completed dialog is looked up
        // at once, with no get-started step.
        println("Opened again the survey shows: ${ActivitySteps.texts(ActivitySteps.dialog(again, "TrackerCompletedFragment"))}")
    }
}
