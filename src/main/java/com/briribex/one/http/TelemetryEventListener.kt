/*
 * Times each OkHttp call and reports it as a Request telemetry event. The factory gives every call
 * its own listener and a rising id. OkHttp callbacks record timestamps at call start, at the end
 * of the request headers and at the start of the response headers. When the response headers end,
 * the listener computes the phase durations and tracks them with the URL, status code,
 * correlation-id header and traceparent. The report is made once the response headers finish, not
 * when the body is read.
 */
package com.briribex.one.http

import com.briribex.one.common.Logger
import com.briribex.one.shared.telemetry.EventTracker
import com.briribex.one.shared.telemetry.Request
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import java.util.concurrent.atomic.AtomicLong

internal class TelemetryEventListener private constructor(override val di: DI, callId: Long) : EventListener(), DIAware {

    private class TelemetryCallFactory(override val di: DI) : EventListener.Factory, DIAware {
        /**
         * Starts at 1 and getAndIncrement returns the old value, so the first call gets id 1.
         */
        private val callCounter = AtomicLong(1L)

        override fun create(call: Call): EventListener {
            val callId = callCounter.getAndIncrement()
            return TelemetryEventListener(di, callId)
        }
    }

    companion object {
        private var sharedFactory: TelemetryCallFactory? = null

        fun createFactory(di: DI): EventListener.Factory {
            // The first factory created is cached and returned to all later callers, so the di
            // passed on later calls is not used.
            return sharedFactory ?: TelemetryCallFactory(di).also { sharedFactory = it }
        }
    }

    private val logger: Logger by instance()
    private val telemetry: EventTracker by instance()

    private var callStartTime = 0.0
    private var requestSentTime = 0.0
    private var responseHeaderTime = 0.0
    private var callEndTime = 0.0
    /**
     * Becomes null when the request has no traceparent header.
     */
    private var traceParent: String? = ""

    override fun callStart(call: Call) {
        super.callStart(call)
        // nanoTime divided by 1e9 gives seconds as a Double; only differences between these values
        // matter.
        callStartTime = System.nanoTime() / 1e9
    }

    override fun requestHeadersEnd(call: Call, request: okhttp3.Request) {
        super.requestHeadersEnd(call, request)
        traceParent = request.header("traceparent")
        requestSentTime = System.nanoTime() / 1e9
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        try {
            callEndTime = System.nanoTime() / 1e9

            // Example: start 10.0, sent 10.2, header start 10.5, header end 10.6 give send 0.2,
            // wait 0.3, headers 0.1, total 0.6 seconds.
            val req = Request(
                    call.request().url.toString(),
                    requestSentTime - callStartTime,
                    responseHeaderTime - requestSentTime,
                    callEndTime - responseHeaderTime,
                    callEndTime - callStartTime,
                    response.code,
                    response.header("x-prilavik-correlationid"),
                    traceParent)
            telemetry.track(req)
        } catch (e:Exception) {
            // A failure while building or tracking the event is logged, and the HTTP call itself
            // continues unaffected.
            logger.error("could not resolve Request event analytics properties", e)
        }
	}

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        responseHeaderTime = System.nanoTime() / 1e9
    }
}
