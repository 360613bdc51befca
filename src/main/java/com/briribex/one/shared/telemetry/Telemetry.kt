package com.briribex.one.shared.telemetry

/**
 * The telemetry tracker that callers resolve from DI; the same type as [EventTracker].
 */
typealias Telemetry = EventTracker
