package com.prilavik.one.utils

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.briribex.one.androidext.KeyboardUtils

/**
 * Closes the keyboard when the IME Done option is selected from a text field
 */
class ImeDoneListener : TextView.OnEditorActionListener {

    /**
     * Only the Done action is consumed and returns true. Other actions return false and get the
     * default handling.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view?.let { KeyboardUtils.hideKeyboard(it) }
            return true
        }
        return false
    }
}
