/*
 * An activity implements this to receive a fragment's outcome; by default it is asked to finish
 * with result code 0.
 */
package com.prilavik.one.auth.view.ui

import androidx.fragment.app.Fragment

interface ResultListener {
    fun fragmentResult(
            fragment: Fragment,
            finish: Boolean = true,
            resultCode: Int = 0
    )
}
