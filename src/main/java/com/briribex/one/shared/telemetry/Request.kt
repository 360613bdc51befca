/*
 * Records one request telemetry event: its URL, optional timing figures and status, and tracing
 * ids, under the event type "request".
 */
package com.briribex.one.shared.telemetry

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable data class Request(
    val url: String,
    val request: Double?,
    val latency: Double?,
    val response: Double?,
    val total: Double?,
    val status: Int?,
    val correlationId: String?,
    val traceparent: String?,
) : Event() {

    @Transient val kind = "request"
    /**
     * The event name is this literal four-letter string, not a null value.
     */
    @Transient val label = "NULL"

    override val eventType: String get() = kind
    override val eventName: String get() = label
}
