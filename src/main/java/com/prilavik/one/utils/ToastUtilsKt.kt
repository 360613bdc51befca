/*
 * Shows long toasts from text or a string resource, and the Activity variants post the call to the
 * UI thread.
 */
package com.prilavik.one.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.prilavik.one.PrilavikOne

fun Context.showToast(textId: Int) {
    val msgBody = resources.getString(textId)
    showToast(msgBody)
}

fun Context.showToast(text: String) {
    // Skipped when called on the application object while its backgroundFlag is set.
    if (this is PrilavikOne && backgroundFlag) {
        return
    }
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

fun Activity.showToastOnUiThread(textId: Int) {
    val msgBody = resources.getString(textId)
    showToastOnUiThread(msgBody)
}

fun Activity.showToastOnUiThread(text: String) {
    runOnUiThread { showToast(text) }
}
