/*
 * Drives the quiz screen end to end under Robolectric. It signs in, opens the quiz's card from
 * Discover and builds SurveyActivity from the intent that the card starts. It then joins through
 * the get-started dialog, answers both questions and retakes the quiz from the result dialog. Two
 * local helpers carry the flow: question waits for a question's text and returns its row, and
 * action returns that row's one action button. The test prints screen texts rather than asserting
 * them, so it fails only when a wait runs out or a lookup finds nothing or too much.
 */
package com.prilavik.one.activities

import android.widget.Button
import android.widget.CompoundButton
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.surveys.view.ui.SurveyActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The safety quiz from its card in Discover: a wrong answer to the first question (sent at once, the quiz moves on),
 * the right one to the second (Check, then Submit), the result at the end; Retake resets it and it starts again.
 */
@RunWith(AppTestRunner::class)
class QuizTest {
    @Test
    fun quizShowsTheResultAndCanBeRetaken() {
        val main = SignInSteps.signInToMain()
        val intent = ActivitySteps.tapCard(main, ActivitySteps.openDiscover(main, "Safety quiz"), "Safety quiz")
        val quiz = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        val getStarted = ActivitySteps.dialog(quiz, "TrackerGetStartedFragment")
        ActivitySteps.viewWithText(getStarted, quiz.getString(R.string.Activity_GetStartedAction))!!.performClick()
        // The questions are looked up only after the get-started fragment is gone, so the join has
        // gone through first.
        SignInSteps.runUntil("joined") { quiz.supportFragmentManager.findFragmentByTag("TrackerGetStartedFragment") == null }

        val screen = quiz.window.decorView
        fun question(text: String) = run {
            SignInSteps.runUntil("question $text") { ActivitySteps.viewWithText(screen, text) != null }
            ActivitySteps.rowOf(screen, text)
        }
        // Radio buttons and check boxes are Buttons too, through CompoundButton, so excluding
        // CompoundButton leaves the row's action button; single throws if the row holds none or
        // several.
        fun action(row: android.view.View) = ActivitySteps.views(row, Button::class.java).single { it !is CompoundButton }

        val first = question("Where do you meet when the fire alarm sounds?")
        ActivitySteps.viewWithText(first, "At my desk")!!.performClick()
        val second = question("Who do you tell about a near miss?")
        ActivitySteps.viewWithText(second, "The safety officer")!!.performClick()
        SignInSteps.runUntil("Check") { action(second).isEnabled && action(second).text == quiz.getString(R.string.Survey_CheckMyAnswer) }
        action(second).performClick()
        SignInSteps.runUntil("Submit") { action(second).text == quiz.getString(R.string.Submit) }
        println("Quiz after checking shows: ${ActivitySteps.texts(screen)}")
        action(second).performClick()

        val result = ActivitySteps.dialog(quiz, "TrackerCompletedFragment")
        println("Quiz result shows: ${ActivitySteps.texts(result)}")
        val retake = ActivitySteps.views(result, Button::class.java).first { it.isShown }
        retake.performClick()
        // peek leaves the restarting intent queued, so the next line can take it with
        // nextStartedActivity.
        SignInSteps.runUntil("quiz restarted") { quiz.isFinishing && shadowOf(quiz).peekNextStartedActivity() != null }
        val again = Robolectric.buildActivity(SurveyActivity::class.java, shadowOf(quiz).nextStartedActivity).setup().get()
        SignInSteps.runUntil("first question again") {
            ActivitySteps.viewWithText(again.window.decorView, "Where do you meet when the fire alarm sounds?") != null
        }
        println("Retaken quiz shows: ${ActivitySteps.texts(again.window.decorView)}")
    }
}
