/*
 * Reads and writes a card's comments through its detail. It opens card 3001 from a notification,
 * waits for a seeded reply and checks that blank text hides the post button. It then posts, likes
 * and answers another comment, deletes its own comment after confirming, and taps the translate
 * link, waiting each time on SocialSteps.comments.
 */
package com.prilavik.one.social

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ImageButton
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A card's comments and replies in its detail; comment, like a comment, delete my comment. */
@RunWith(com.prilavik.one.AppTestRunner::class)
class CardCommentsTest {
    @Test
    fun readAndWriteComments() {
        val main = SignInSteps.signInToMain()
        val detail = CardSteps.openDetail(CardSteps.openFromNotification(main, 3001, "New canteen opens Monday"))
        // Waiting on a reply's text makes sure the comments and their replies are loaded before
        // anything is typed.
        SignInSteps.runUntil("comments and replies") { "Ja, jeden Tag zwei Gerichte." in SocialSteps.comments(detail) }
        println("Comments show: ${SocialSteps.comments(detail)}")

        // the views ChatInputBinding gives the comment composer as its text field and post button
        val input = detail.findViewById<EditText>(R.id.send_button)
        val send = detail.findViewById<ImageButton>(R.id.message_input)
        input.setText("   ")
        // Three spaces count as blank, so the post button must not be shown.
        assertEquals("blank comment can't be sent", false, send.isShown)

        input.setText("See you at lunch!")
        send.performClick()
        SignInSteps.runUntil("my comment") { "See you at lunch!" in SocialSteps.comments(detail) }
        println("After commenting: ${SocialSteps.comments(detail)}")

        // like Ben's comment, then reply to it
        val ben = "Finally a bigger canteen! Will there be *vegetarian* options?"
        SocialSteps.row(detail, ben).findViewById<View>(R.id.comment_like_button).performClick()
        // The row is looked up again on every check, so a rebound row view is found anew.
        // startsWith lets any text after the number pass.
        SignInSteps.runUntil("comment liked") { SocialSteps.row(detail, ben).findViewById<TextView>(R.id.number_likes).text.startsWith("2") }
        SocialSteps.replyOf(SocialSteps.row(detail, ben)).performClick()
        // The reply goes through the same input and post button, after the row's Reply was tapped.
        input.setText("Salads every day, I hope.")
        send.performClick()
        SignInSteps.runUntil("reply") { "Salads every day, I hope." in SocialSteps.comments(detail) }
        println("After liking and replying: ${SocialSteps.comments(detail)}")

        // delete my comment (with the code's confirmation)
        SocialSteps.row(detail, "See you at lunch!").findViewById<View>(R.id.comment_delete_button).performClick()
        CardSteps.tapDialogButton(detail, "Yes")
        SignInSteps.runUntil("deleted") { "See you at lunch!" !in SocialSteps.comments(detail) }
        println("After deleting my comment: ${SocialSteps.comments(detail)}")

        // translate the comments and replies
        val translate = SocialSteps.field(detail).findViewById<TextView>(R.id.tvSubscript)
        println("Translate link: ${translate.text}")
        translate.performClick()
        // The check expects each translated text to carry an "[en] " prefix.
        SignInSteps.runUntil("translated") { "[en] Ja, jeden Tag zwei Gerichte." in SocialSteps.comments(detail) }
        println("Translated: ${SocialSteps.comments(detail)}; link now: ${translate.text}")
    }
}
