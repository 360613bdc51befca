/*
 * Wraps InputMethodManager calls for a single view; both functions look up the service from the
 * view's context on every call and keep no state.
 */
package com.briribex.one.androidext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows or hides the soft keyboard for a view through the input method service.
 */
object KeyboardUtils {
    /**
     * Hides the keyboard attached to the view's window. Does nothing when the service is missing.
     */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Asks for the keyboard for the view, which should already hold focus.
     */
    @JvmStatic
    fun showKeyboard(view: View) {
        // As in hideKeyboard, a null or non-InputMethodManager service makes this a silent no-op.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
