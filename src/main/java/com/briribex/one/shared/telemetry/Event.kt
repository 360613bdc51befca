/*
 * A sealed serializable base for telemetry events, where each subclass supplies a name and type.
 */
package com.briribex.one.shared.telemetry

import kotlinx.serialization.Serializable

@Serializable
sealed class Event {
    abstract val eventName: String
    abstract val eventType: String
}
