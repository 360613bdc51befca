/*
 * Likes and unlikes card 3001 from its detail's social field. It then opens a second detail to
 * list who liked the card and taps a liker, and finally likes and comments on card 3002. The first
 * detail's count and like button are kept and used again after the second detail has opened, so
 * both details stay alive together.
 */
package com.prilavik.one.social

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Like and unlike a card from its detail's social field; the count and state follow the server. */
@RunWith(com.prilavik.one.AppTestRunner::class)
class CardLikesTest {
    @Test
    fun likeAndUnlikeACard() {
        val main = SignInSteps.signInToMain()
        val detail = CardSteps.openDetail(CardSteps.openFromNotification(main, 3001, "New canteen opens Monday"))
        // the views LikeButtonBinding gives SocialFieldView as its like count and like button
        val count = SocialSteps.field(detail).findViewById<TextView>(R.id.comments)
        val like = SocialSteps.field(detail).findViewById<ImageButton>(R.id.comment_button)
        // Waiting for non-blank text makes the printed count the loaded one, not an empty view.
        SignInSteps.runUntil("likes count") { count.text.isNotBlank() }
        println("Before: '${count.text}'")

        like.performClick()
        // The checks expect 3 after the like and 2 after the unlike, one step each way. startsWith
        // lets any text after the number pass.
        SignInSteps.runUntil("liked") { count.text.startsWith("3") }
        // The content description reads "Unlike" once the card is liked, and "Like" again after
        // the unlike.
        SignInSteps.runUntil("like button tells it is liked") { like.contentDescription == "Unlike" }
        println("After like: '${count.text}', the button says '${like.contentDescription}'")
        // read back, and who liked it: a second detail of the card loads its likers from the server;
        // its likers list names them, and a liker opens a profile
        val again = CardSteps.openDetail(CardSteps.openFromNotification(detail, 3001, "New canteen opens Monday"))
        (SocialSteps.field(again).findViewById<View>(R.id.linearLayoutTopLayout).parent as View).performClick()
        var list: View? = null
        SignInSteps.runUntil("likers list") { list = again.supportFragmentManager.findFragmentByTag("LIKES_FRAGMENT")?.view; list != null }
        SignInSteps.runUntil("liker names") { CardSteps.find(list!!, TextView::class.java).any { it.text.toString() == "Ann Lee" } }
        println("Likers list shows: " + CardSteps.find(list!!, TextView::class.java).filter { it.isShown }.map { it.text.toString() })
        CardSteps.find(list!!, TextView::class.java).first { it.text.toString() == "Cara Novak" }.performClick()
        // peekNextStartedActivity waits without taking the intent, and the next line takes it. The
        // profile activity is never built; only its intent is printed.
        SignInSteps.runUntil("profile") { shadowOf(again).peekNextStartedActivity() != null }
        val profile = shadowOf(again).nextStartedActivity
        println("Tapping a liker opens ${profile.component?.shortClassName} ${profile.extras?.keySet()?.associateWith { profile.extras?.get(it) }}")
        again.onBackPressed()

        // The first detail's button is used again, and because the card is still liked, this click
        // unlikes it.
        like.performClick()
        SignInSteps.runUntil("unliked") { count.text.startsWith("2") }
        SignInSteps.runUntil("like button tells it is not liked") { like.contentDescription == "Like" }
        println("After unlike: '${count.text}', the button says '${like.contentDescription}'")

        // a card seeded with no likes or comments (3002) starts at none, and takes a like and a comment
        val plain = CardSteps.openDetail(CardSteps.openFromNotification(again, 3002, "Canteen opening hours"))
        val plainCount = SocialSteps.field(plain).findViewById<TextView>(R.id.comments)
        println("3002 before: '${plainCount.text}', comments ${SocialSteps.comments(plain)}")
        SocialSteps.field(plain).findViewById<ImageButton>(R.id.comment_button).performClick()
        // The card starts with no likes, so one like must show 1.
        SignInSteps.runUntil("3002 liked") { plainCount.text.startsWith("1") }
        plain.findViewById<EditText>(R.id.send_button).setText("Open on Saturdays too?")
        plain.findViewById<ImageButton>(R.id.message_input).performClick()
        SignInSteps.runUntil("3002 comment") { "Open on Saturdays too?" in SocialSteps.comments(plain) }
        println("3002 after like and comment: '${plainCount.text}', comments ${SocialSteps.comments(plain)}")
    }
}
