/*
 * Sends one named event with flat string attributes to an analytics backend.
 */
package com.briribex.one.shared.telemetry

interface AnalyticsClient {
    fun logEvent(eventName: String, attributes: Map<String, String>)
}
