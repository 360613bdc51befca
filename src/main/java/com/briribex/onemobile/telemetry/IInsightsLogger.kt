/*
 * Defines the contract for reporting app errors and failed HTTP requests, each with an optional
 * cause.
 */
package com.briribex.onemobile.telemetry

import com.briribex.one.shared.error.ErrorType
import okhttp3.Request

interface IInsightsLogger {
    fun logError(type: ErrorType, message: String, error: Throwable? = null)
    fun logRequestError(request: Request, message: String?, status: Int, error: java.lang.Exception? = null)
}
