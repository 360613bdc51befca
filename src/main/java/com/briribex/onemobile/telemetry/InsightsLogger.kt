/*
 * Turns errors and failed HTTP requests into events sent to an injected event tracker. Each
 * request failure is classified, formatted into a message and passed to logError. logError
 * prepends any cause and wraps the text in an AppError.
 */
package com.briribex.onemobile.telemetry

import com.briribex.one.shared.error.AppError
import com.briribex.one.shared.error.ErrorType
import com.briribex.one.shared.telemetry.Errors
import com.briribex.one.shared.telemetry.EventTracker
import okhttp3.Request
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

class InsightsLogger(override val di: DI) : IInsightsLogger, DIAware {
    /**
     * Kodein resolves this from the DI container on first use.
     */
    private val telemetry: EventTracker by instance()

    override fun logError(type: ErrorType, message: String, error: Throwable?) {
        var message = message

        if (error != null)
            message = "$error --> $message"

        telemetry.track(Errors.Error(AppError(type, message)))
    }

    override fun logRequestError(request: Request, message: String?, status: Int, error: Exception?) {
        when {
            // A thrown exception takes priority over a server message and is reported as NETWORK.
            // It goes into the text only and is not passed on as a cause.
            error != null -> {
                logError(ErrorType.NETWORK, "Request '${request.url}' failed with error '$error' and status $status")
            }
            message != null -> {
                logError(ErrorType.SERVER, "Request '${request.url}' failed with server message '$message' and status $status")
            }
            else -> {
                logError(ErrorType.SERVER, "Request '${request.url}' failed with unknown reason and status $status")
            }
        }
    }
}
