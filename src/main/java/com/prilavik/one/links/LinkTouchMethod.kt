/*
 * Tracks which LinkSpan a finger is on and marks it pressed, with its text selected, from
 * touch-down until lift or until the finger slides off. On lift it unpresses the span and lets the
 * parent class dispatch the click. Touches outside links go to the touch listener of an
 * AppLabelFieldView stored in the view's tag, with the parent class as fallback. A single lazily
 * created instance is shared, so pressedSpan is shared by every TextView that uses it.
 */
package com.prilavik.one.links

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import com.prilavik.one.R
import com.prilavik.one.views.AppLabelFieldView

class LinkTouchMethod : LinkMovementMethod() {

    /**
     * Non-null only between a down on a LinkSpan and the end of that gesture.
     */
    private var pressedSpan: LinkSpan? = null

    private fun findClickableSpan(view: TextView, buffer: Spannable, event: MotionEvent): ClickableSpan? {
        var x = event.x.toInt()
        var y = event.y.toInt()
        // Converts view coordinates to layout coordinates: padding is removed and scroll is added.
        x = x - view.totalPaddingStart
        y = y - view.totalPaddingTop
        x = x + view.scrollX
        y = y + view.scrollY
        val layout = view.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        val link = buffer.getSpans(off, off, ClickableSpan::class.java)

        // When spans overlap, only the first one returned is used.
        return if (link.isEmpty()) null else link[0]
    }

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        var pressedHandled = false
        val action = event.action

        val cSpan = findClickableSpan(textView, spannable, event)

        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A ClickableSpan that is not a LinkSpan leaves nothing pressed.
                pressedSpan = cSpan as? LinkSpan
                pressedSpan?.let {
                    it.setPressed(true)
                    Selection.setSelection(spannable, spannable.getSpanStart(it), spannable.getSpanEnd(it))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val successTouch = findClickableSpan(textView, spannable, event)
                // Sliding onto another span, or off every span, cancels the press instead of
                // moving it.
                if (successTouch != pressedSpan && pressedSpan != null) {
                    pressedSpan?.setPressed(false)
                    pressedSpan = null
                    Selection.removeSelection(spannable)
                }
            }
            else -> {
                // Covers up, cancel and any other action; on up the parent class fires the span's
                // click.
                pressedSpan?.let {
                    it.setPressed(false)
                    super.onTouchEvent(textView, spannable, event)
                    pressedHandled = true
                }
                pressedSpan = null
                Selection.removeSelection(spannable)
            }
        }

        // If the tag is absent or not an AppLabelFieldView, lfv is null.
        val extLayout = textView.getTag(R.id.label_field_layout)
        val lfv = extLayout as? AppLabelFieldView
        return when {
            // Other kinds of clickable span are left entirely to the parent class.
            cSpan == null || cSpan is LinkSpan -> {
                if (!pressedHandled) {
                    // When a listener exists, its result is returned even if false; the parent
                    // class is used only when there is no view or no listener.
                    lfv?.touchListener.let { lfv?.touchListener?.onTouch(textView, event) }
                            ?: super.onTouchEvent(textView, spannable, event)
                } else {
                    true
                }
            }
            else -> super.onTouchEvent(textView, spannable, event)
        }
    }

    companion object {

        val instance: LinkTouchMethod by lazy { LinkTouchMethod() }
    }
}
