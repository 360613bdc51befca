/*
 * Lets implementers handle only afterTextChanged by giving the other two TextWatcher callbacks
 * empty default bodies.
 */
package com.prilavik.one.auth.view.ui

import android.text.TextWatcher

interface EmptyTextWatcher : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
}
