/*
 * Drives the text-selection action mode of a TextView so that, when the selection touches a
 * LinkSpan with a URL, an extra menu item copies that URL to the system clipboard. Creating the
 * mode and handling the item both look up the span afresh from the current selection.
 */
package com.prilavik.one.views

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.SpannableString
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import com.prilavik.one.PrilavikOne
import com.prilavik.one.links.LinkSpan

internal class UrlCopyActionModeCallback(
        private val textView: TextView
) : ActionMode.Callback {

    /**
     * Assumes the text is a SpannableString; when several LinkSpans overlap the selection range,
     * the first one returned is used.
     */
    private fun getSelectedUrlSpan(): LinkSpan? = (textView.text as SpannableString)
            .getSpans(textView.selectionStart, textView.selectionEnd, LinkSpan::class.java)
            ?.firstOrNull()

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        if (item?.itemId == com.briribex.one.profile.models.R.id.one_menu_urlclipboard)  {
            val span = getSelectedUrlSpan()

            span?.url?.let {
                val clipboard = PrilavikOne.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

                clipboard?.apply {
                    val clip = ClipData.newPlainText("copied url", it)
                    primaryClip = clip

                    // The mode is closed only after a copy succeeds; with no span, URL or
                    // clipboard it stays open.
                    mode?.finish()
                }

            }
        }
        return false
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val span = getSelectedUrlSpan()
        if (span?.url != null) {
            mode?.menuInflater?.inflate(com.briribex.one.profile.models.R.menu.link, menu)
        }
        // Return true even the url is null
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
