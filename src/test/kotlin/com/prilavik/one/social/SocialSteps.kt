/*
 * Reads a card detail's social field. field finds the SocialFieldView, row climbs from a comment's
 * text to its row, replyOf picks the row's Reply, and comments lists the list's shown texts. Every
 * lookup runs anew on each call, so tests can use them inside waits.
 */
package com.prilavik.one.social

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.runUntil
import com.prilavik.one.views.SocialFieldView

/** What the social field of a card's detail shows. */
object SocialSteps {
    fun field(activity: Activity): SocialFieldView = CardSteps.find(activity.window.decorView, SocialFieldView::class.java).first()

    /** The row of the comment or reply whose text is [text] (its like, delete and reply controls). */
    fun row(activity: Activity, text: String): View {
        var v: View = CardSteps.find(field(activity), TextView::class.java).first { it.id == R.id.comment_text && it.text.toString() == text }
        // findViewById also matches the view itself, so the climb stops at the first view holding
        // a like button. Without one, the climb reaches a parent that is not a View and the cast
        // throws.
        while (v.findViewById<View>(R.id.comment_like_button) == null) v = v.parent as View
        return v
    }

    /** The row's "Reply" (its text without an id of its own). */
    fun replyOf(row: View): TextView = CardSteps.find(row, TextView::class.java).first { it.id == View.NO_ID && it.isShown }

    /** The comments list: per comment (and reply) its author, time and text. */
    fun comments(activity: Activity): List<String> {
        val list = field(activity).findViewById<RecyclerView>(R.id.rvRight)
        // Each comment adds one entry per shown text, so a comment showing author, time and text
        // adds three strings.
        return CardSteps.find(list, TextView::class.java).filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }
    }
}
