package com.prilavik.one.chat.viewmodel

import com.twilio.chat.CallbackListener
import com.twilio.chat.ErrorInfo

/**
 * The ResultListener is to be used to handle error and
 * success responses from the chat client asynchronously.
 */
internal class ResultListener<T>(
    private val failure: (errorInfo: ErrorInfo) -> Unit = {},
    private val success: (value: T) -> Unit = {}
) : CallbackListener<T>() {

    // The default handlers do nothing, so an error with no fail handler is dropped.
    override fun onError(err: ErrorInfo) {
        failure(err)
    }

    override fun onSuccess(value: T) {
        success(value)
    }
}
