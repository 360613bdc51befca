package com.briribex.one.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogHelper {
    /**
     * onPositive runs both when PositiveClickListener fires and when the dialog is cancelled, so
     * callers get one callback for either path.
     */
    fun showMessage(context: Context, type: GenericMessageType, onPositive: (() -> Unit)? = null) {
        AlertDialog.Builder(context)
            .q(type.titleRes)
            .g(type.messageRes)
            .n(R.string.Dismiss, PositiveClickListener(onPositive))
            .setOnCancelListener(CancelListener(onPositive))
            .t()
    }

    private class PositiveClickListener(private val onPositive: (() -> Unit)?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            onPositive?.invoke()
        }
    }

    private class CancelListener(private val onCancel: (() -> Unit)?) : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            onCancel?.invoke()
        }
    }
}
