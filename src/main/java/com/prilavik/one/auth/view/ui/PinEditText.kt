package com.prilavik.one.auth.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

class PinEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    var gotoPreviousAction: (() -> Unit)? = null

    //Doesn't output a virtual keyboard delete key event, so we need to do this to get access to it.
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val ic: InputConnection = super.onCreateInputConnection(outAttrs) ?: return null
        // The wrapper is mutable, so calls are forwarded to the real connection.
        return DeleteKeyConnection(this, ic, true)
    }

    private class DeleteKeyConnection(private val editText: PinEditText, target: InputConnection, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // this catches the swipe-delete of a single character on the soft-keyboard
            return if (beforeLength == 1 && afterLength == 0) { // backspace
                // DEL is turned into a down/up pair so sendKeyEvent sees it like a hardware key.
                // The up event is sent only if the down succeeded.
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
                    KeyEvent(
                        KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL
                    )
                )
            } else super.deleteSurroundingText(beforeLength, afterLength)
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // this catches the delete on a sub-keyboard
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                val textLength = editText.text?.length ?: 0
                // This applies to an empty field or a caret at position 0; && binds tighter than
                // ||.
                if (textLength == 0 || editText.selectionStart == 0 && editText.selectionEnd == 0) {
                    editText.gotoPreviousAction?.invoke()
                }
            }
            // The event is always forwarded, so the field still performs its own delete.
            return super.sendKeyEvent(event)
        }
    }
}
