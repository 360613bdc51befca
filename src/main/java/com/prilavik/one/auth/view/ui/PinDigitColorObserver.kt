/*
 * Tints the confirm image at its index with the observed color, or clears the filter when the
 * value is null.
 */
package com.prilavik.one.auth.view.ui

import androidx.lifecycle.Observer

class PinDigitColorObserver(private val index: Int, private val fragment: PinConfirmationFragment) : Observer<Int?> {
    override fun onChanged(it: Int?) {
        if (it == null) {
            fragment.confirmImages[index].clearColorFilter()
        }
        else {
            fragment.confirmImages[index].setColorFilter(it)
        }
    }
}
