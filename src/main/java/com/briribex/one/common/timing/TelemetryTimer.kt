/*
 * Extends the nanosecond timer so each successful stop also sends a Timing event to the injected
 * Telemetry. Any failure returns a zero result instead of throwing.
 */
package com.briribex.one.common.timing

import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.telemetry.Timing

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * A timing implementation which tracks the event via Telemetry when it
 * completes the timer.
 */

class TelemetryTimer(
    override val di: DI
) : AbstractTimer(), DIAware{
    /**
     * Resolved lazily from the DI container on first use.
     */
    private val telemetry: Telemetry by instance()

    override fun stop(eventKind: Timing.Stage, extraProperties: Map<Timing.Property, Any>): Timer.TimerResult {
        return try {
            super.stop(eventKind, extraProperties).recordAndReturn(eventKind, extraProperties)
        } catch (exception: Exception) {
            // This also covers a throwing track call, since recording runs inside the try.
            Timer.TimerResult(0, emptyMap())
        }
    }

    private fun Timer.TimerResult.recordAndReturn(eventKind: Timing.Stage, extraProperties: Map<Timing.Property, Any>): Timer.TimerResult {
        // Sends the duration in seconds with the merged properties, not the stop-only map.
        telemetry.track(Timing.toEvent(eventKind, seconds, this.extraProperties))
        return this
    }
}
