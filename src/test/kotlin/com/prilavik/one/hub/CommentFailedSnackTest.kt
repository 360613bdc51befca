/*
 * Posts a comment on a card whose comments are closed on the server, then follows the refusal to
 * the main screen. The card is opened through CardSteps as if from a notification, and the comment
 * is typed and posted. A temporary observer on MessageDispatcher.snackLiveData waits for the
 * queued snack message. Backing out of both activities and resuming the main activity then lets
 * the snackbar show, and its text and action are checked.
 */
package com.prilavik.one.hub

import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.test.platform.app.InstrumentationRegistry
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.common.models.SnackMessageModel
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.social.SocialSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A snack message of the main screen (MessageDispatcher, GlobalErrorHandler's role): a comment that the server refuses
 * because the card's comments are closed is taken back, and back on the main screen the snack says so, offering Retry.
 */
@RunWith(AppTestRunner::class)
class CommentFailedSnackTest {
    @Test
    fun refusedCommentShowsSnack() {
        val main = SignInSteps.signInToMain()
        // card 9510, whose publisher closed its comments on the server
        val push = CardSteps.openFromNotification(main, 9510, "Car park survey results")
        val detail = CardSteps.openDetail(push)
        SignInSteps.runUntil("comments") { SocialSteps.comments(detail).isNotEmpty() }

        // the views ChatInputBinding gives the comment composer as its text field and post button
        detail.findViewById<EditText>(R.id.send_button).setText("Count me in!")
        detail.findViewById<ImageButton>(R.id.message_input).performClick()
        // the server's refusal: the app takes the comment back and queues its snack message for the main screen
        var queued: SnackMessageModel? = null
        // observeForever needs no lifecycle owner, so the observer sees the value while no screen
        // is observing. It is removed once a value has arrived.
        val waiting = Observer<SnackMessageModel?> { queued = it }
        MessageDispatcher.snackLiveData.observeForever(waiting)
        SignInSteps.runUntil("comment refused") { queued != null }
        MessageDispatcher.snackLiveData.removeObserver(waiting)
        println("Detail's comments after the refusal: ${SocialSteps.comments(detail)}")

        // back to the main screen
        detail.onBackPressedDispatcher.onBackPressed()
        push.onBackPressedDispatcher.onBackPressed()
        // The main activity is resumed by hand through the instrumentation, because backing out of
        // the other activities does not drive its lifecycle here.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        var snack: TextView? = null
        SignInSteps.runUntil("snack") {
            // The snackbar's views are found by Material's ids. The wait ends once the text view
            // exists and is shown.
            snack = main.findViewById(com.google.android.material.R.id.snackbar_text)
            snack?.isShown == true
        }
        val action = main.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        println("Main screen snack: '${snack!!.text}' [${action.text}]")
        assertEquals("The comment could not be posted.", snack!!.text.toString())
        assertEquals("Retry", action.text.toString())
    }
}
