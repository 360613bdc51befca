/*
 * A single-method sink for Event objects, implemented by TelemetryReporter.
 */
package com.briribex.one.shared.telemetry

interface EventTracker {
    fun track(event: Event)
}
