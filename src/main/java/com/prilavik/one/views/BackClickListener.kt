/*
 * Turns a view click into the held activity's back-press handling.
 */
package com.prilavik.one.views

import android.app.Activity
import android.view.View

internal class BackClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
