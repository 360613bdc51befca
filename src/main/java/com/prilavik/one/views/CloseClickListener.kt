package com.prilavik.one.views

import android.app.Activity
import android.view.View

/**
 * With a null activity, a click neither sets a result nor finishes.
 */
internal class CloseClickListener constructor(private val activity: Activity?) : View.OnClickListener {

    override fun onClick(v: View) {
        // Result code reported to the caller when the screen is closed
        activity?.setResult(1833)
        activity?.finish()
    }
}
