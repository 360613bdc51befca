/*
 * Shows an alert whose title and message come from a GenericMessageType, with a single Dismiss
 * button. The optional callback runs when that button is pressed and also when the dialog is
 * cancelled, so callers get one continuation either way.
 */
package com.briribex.one.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogHelper {
    fun showMessage(context: Context, type: GenericMessageType, onPositive: (() -> Unit)? = null) {
        AlertDialog.Builder(context)
            .setTitle(type.titleRes)
            .setMessage(type.messageRes)
            .setPositiveButton(R.string.Dismiss, PositiveClickListener(onPositive))
            .setOnCancelListener(CancelListener(onPositive))
            .show()
    }

    private class PositiveClickListener(private val onPositive: (() -> Unit)?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            onPositive?.invoke()
        }
    }

    /**
     * Lets cancelling by back or an outside tap behave like pressing Dismiss.
     */
    private class CancelListener(private val onCancel: (() -> Unit)?) : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            onCancel?.invoke()
        }
    }
}
