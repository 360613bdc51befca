package com.briribex.onemobile.telemetry

import com.briribex.one.shared.error.ErrorType
import h.a0

interface IInsightsLogger {
    fun logError(type: ErrorType, message: String, error: Throwable? = null)
    /**
     * A non-null error is logged as a network failure, otherwise as a server failure.
     */
    fun logRequestError(request: a0, message: String?, status: Int, error: java.lang.Exception? = null)
}
