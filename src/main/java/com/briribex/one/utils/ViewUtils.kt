/*
 * Static view helpers that set visibility, enabled state, text and errors, and that wire touch and
 * scroll callbacks. The helpers keep no state of their own, but the touch and scroll helpers
 * install listeners that keep calling back. Numbers go through the default-locale NumberFormat
 * both when shown and when read back.
 */
package com.briribex.one.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.graphics.drawable.Drawable
import androidx.core.text.HtmlCompat
import com.google.android.material.textfield.TextInputLayout
import java.text.NumberFormat
import java.text.ParseException

object ViewUtils {

    @JvmStatic
    fun setViewEnabled(view: View, isEnabled: Boolean) {
        view.isEnabled = isEnabled
    }

    @JvmStatic
    fun setVisibilityIfFalse(view: View, value: Boolean?) {
        // A null value counts as not false, so the view is hidden with GONE.
        view.visibility = if (value == false) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleIfTrue(view: View, value: Boolean?) {
        // INVISIBLE keeps the view's layout space while hidden, unlike the GONE helpers beside it,
        // and null hides it too.
        view.visibility = if (value == true) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun setGoneIfNotTrue(view: View, value: Boolean?) {
        view.visibility = if (value == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setChildrenEnabled(view: LinearLayout, enabled: Boolean) {
        // Only direct children change, so nested grandchildren keep their own enabled state.
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            child.isEnabled = enabled
        }
    }

    @JvmStatic
    fun setTextResource(view: TextView, text: Int) {
        // Ids below 1 mean no resource and clear the text, since getString throws for an id such
        // as 0.
        view.text = if (text < 1) "" else view.context.getString(text)
    }

    @JvmStatic
    fun setHtmlText(view: TextView, source: String) {
        view.text = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    @JvmStatic
    fun setNumberText(view: TextView, value: Double) {
        val numberFormat = NumberFormat.getNumberInstance()
        val currentValue = try {
            numberFormat.parse(view.text.toString())?.toDouble() ?: 0.0
        } catch (e: ParseException) {
            0.0
        }

        // The text is only rewritten when its parsed value differs. For example, "1.50" with value
        // 1.5 is left as typed, and empty text with value 0.0 parses as an error, becomes 0.0 and
        // is left alone.
        if (currentValue != value) {
            view.text = if (value == 0.0) {
                ""
            } else {
                numberFormat.format(value)
            }
        }
    }

    @JvmStatic
    fun parseNumber(view: TextView): Double? {
        val numberFormat = NumberFormat.getNumberInstance()
        return try {
            // Gives null for text that can't be parsed, such as an empty field, and parse reads
            // only a leading number, so "12abc" gives 12.0.
            numberFormat.parse(view.text.toString())?.toDouble()
        } catch (e: ParseException) {
            null
        }
    }

    // Prefers the relative (start/end) drawables when any of them is set.
    private fun getDrawables(view: EditText): Array<Drawable?> {
        val hasRelativeDrawables = view.compoundDrawablesRelative.any { it != null }
        return if (hasRelativeDrawables) {
            view.compoundDrawablesRelative
        } else {
            view.compoundDrawables
        }
    }

    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun setDrawableClickListeners(view: EditText,
                                  onLeft: (() -> Unit)?,
                                  onTop: (() -> Unit)?,
                                  onRight: (() -> Unit)?,
                                  onBottom: (() -> Unit)?) {

        view.setOnTouchListener { _, event ->
            var handled = false

            // Only the finger-lift counts, and the callbacks are tried in order left, top, right,
            // bottom; the first hit consumes the event.
            if (event.action == MotionEvent.ACTION_UP) {
                val drawables = getDrawables(view)

                onLeft?.let {
                    // The left zone spans the start padding plus the drawable's width, so padding
                    // 16 and a 24-pixel icon catch x up to 40.
                    drawables[0]?.bounds?.let { b ->
                        if (event.x <= (view.paddingStart + b.width())) {
                            onLeft()
                            handled = true
                        }
                    }
                }
                if (handled) return@setOnTouchListener true

                onTop?.let {
                    drawables[1]?.bounds?.let { b ->
                        if (event.x >= (view.width - view.paddingStart - b.width())) {
                            onTop()
                            handled = true
                        }
                    }
                }
                if (handled) return@setOnTouchListener true

                onRight?.let {
                    drawables[2]?.bounds?.let { b ->
                        if (event.x >= (view.width - view.paddingStart - b.width())) {
                            onRight()
                            handled = true
                        }
                    }
                }
                if (handled) return@setOnTouchListener true

                onBottom?.let {
                    drawables[3]?.bounds?.let { b ->
                        if (event.x >= (view.width - view.paddingStart - b.width())) {
                            onBottom()
                            handled = true
                        }
                    }
                }
            }

            // Touches that match no drawable return false, so the EditText still handles them
            // normally.
            handled
        }
    }

    @JvmStatic
    fun setErrorText(view: TextInputLayout, text: String?) {
        view.error = text
    }

    @JvmStatic
    fun addScrollListener(
        view: ScrollView,
        onRightChanged: ((hasMore: Boolean) -> Unit)?,
        onLeftChanged: ((hasMore: Boolean) -> Unit)?,
        onTopChanged: ((hasMore: Boolean) -> Unit)?,
        onBottomChanged: ((hasMore: Boolean) -> Unit)?
    ) {
        // Each callback fires once with the current state before any scrolling, and it gets true
        // when the view can't scroll further that way.
        onTopChanged?.invoke(view.canScrollVertically(-1).not())
        onRightChanged?.invoke(view.canScrollHorizontally(1).not())
        onBottomChanged?.invoke(view.canScrollVertically(1).not())
        onLeftChanged?.invoke(view.canScrollHorizontally(-1).not())

        // The listener is on the whole view tree, so it runs on any scroll change there, not only
        // this view's.
        view.viewTreeObserver.addOnScrollChangedListener {
            onTopChanged?.invoke(view.canScrollVertically(-1).not())
            onRightChanged?.invoke(view.canScrollHorizontally(1).not())
            onBottomChanged?.invoke(view.canScrollVertically(1).not())
            onLeftChanged?.invoke(view.canScrollHorizontally(-1).not())
        }
    }
}
