/*
 * Helpers for TextView and EditText. They set black or white text, route IME editor actions to
 * optional callbacks, and set an italic hint drawn through a private span that applies a Typeface
 * directly.
 */
package com.prilavik.one.utils

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.TypefaceSpan
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

object TextViewHelper {

    @JvmStatic
    fun applyTextColor(textView: TextView, darkText: Boolean) {
        textView.setTextColor(if (darkText) Color.BLACK else Color.WHITE)
    }

    @JvmStatic
    fun setEditorActionHandlers(editText: EditText,
                                onDone: (() -> Unit)?, onGo: (() -> Unit)?, onNext: (() -> Unit)?,
                                onPrevious: (() -> Unit)?, onSearch: (() -> Unit)?, onSend: (() -> Unit)?) {
        // Action ids without a case, or with a null callback, do nothing. Returning false reports
        // the action as unhandled, so the framework's default handling for that action still runs
        // after the callback.
        editText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> onDone?.invoke()
                EditorInfo.IME_ACTION_GO -> onGo?.invoke()
                EditorInfo.IME_ACTION_NEXT -> onNext?.invoke()
                EditorInfo.IME_ACTION_PREVIOUS -> onPrevious?.invoke()
                EditorInfo.IME_ACTION_SEARCH -> onSearch?.invoke()
                EditorInfo.IME_ACTION_SEND -> onSend?.invoke()
            }
            false
        }
    }

    @JvmStatic
    fun setItalicHint(editText: EditText, hint: String?) {
        editText.hint = SpannableString(hint).apply {
            val fontFamily = Typeface.defaultFromStyle(Typeface.ITALIC)
            // The span covers the whole hint, from 0 to its length.
            setSpan(ItalicTypefaceSpan(fontFamily), 0, this.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Passes an empty family to TypefaceSpan but overrides both draw and measure to apply the
     * given Typeface instead. Measuring and drawing therefore use the same face, so the measured
     * hint width matches what is drawn.
     */
    private class ItalicTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {

        override fun updateDrawState(ds: TextPaint) {
            mergeTypeface(ds, this.typeface)
        }

        override fun updateMeasureState(paint: TextPaint) {
            mergeTypeface(paint, this.typeface)
        }

        companion object {
            /**
             * Styles present on the old paint but missing from the new face are faked. Example:
             * old BOLD (1), new ITALIC (2) gives fakeStyle = 1 and not 2 = 1, so bold is faked. An
             * italic old face with an italic new one leaves the italic bit clear, so no skew is
             * applied.
             */
            private fun mergeTypeface(paint: Paint, typeface: Typeface) {
                // Fake the styles the old typeface had but the new one lacks
                val mTypeface = paint.typeface
                val oldStyle = mTypeface?.style ?: 0
                val fakeStyle = oldStyle and typeface.style.inv()
                if (fakeStyle and Typeface.BOLD != 0) {
                    paint.isFakeBoldText = true
                }
                if (fakeStyle and Typeface.ITALIC != 0) {
                    // A -0.25 skew synthesises a slant when the new face does not provide italic
                    // itself.
                    paint.textSkewX = -0.25f
                }
                paint.typeface = typeface
            }
        }
    }
}
