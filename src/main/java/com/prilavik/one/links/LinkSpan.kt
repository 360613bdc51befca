/*
 * Replaces plain URL spans with clickable spans that recolour while pressed and drop the
 * underline. A click first goes to an optional listener with the parsed URI. The link is opened
 * through the unwrapped context only when that listener is absent or returns false.
 */
package com.prilavik.one.links

import android.net.Uri
import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.briribex.one.androidext.unwrap
import com.prilavik.one.http.openLinkInternalOrExternal

class LinkSpan(
    private val url: String,
    private val normalColor: Int,
    private val pressedColor: Int,
    private val pressedBgColor: Int,
    private val clickListener: ((Uri) -> Boolean)?
) : URLSpan(url) {

    /**
     * Set by the touch handler and read only when the span redraws.
     */
    private var pressed = false

    fun setPressed(isSelected: Boolean) {
        pressed = isSelected
    }

    override fun onClick(widget: View) {
        // A null listener yields false, so the default open path runs.
        val handled = clickListener?.invoke(Uri.parse(url)) ?: false

        if (!handled) {
            // If unwrap gives null, nothing is opened.
            widget.context.unwrap()?.openLinkInternalOrExternal(Uri.parse(url))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (pressed) pressedColor else normalColor
        // When not pressed, the background set by the superclass is kept.
        ds.bgColor = if (pressed) pressedBgColor else ds.bgColor
        ds.isUnderlineText = false
    }


    companion object {
        fun linkify(text: Spannable, clickListener: ((Uri) -> Boolean)? = null) {
            // LinkSpan extends URLSpan, so spans that were already converted are matched and
            // rebuilt as well.
            text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                text.removeSpan(span)
                val linkSpan = LinkSpan(
                        span.url,
                        -16737844,
                        -14522710,
                        0, clickListener)

                // Covers the same range as the removed span, with flags 0.
                text.setSpan(linkSpan, start, end, 0)
            }
        }
    }
}
