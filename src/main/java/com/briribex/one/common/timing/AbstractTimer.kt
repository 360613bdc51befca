/*
 * Measures elapsed time per stage: start stores System.nanoTime and properties under the stage
 * name, and stop removes that entry and returns the difference with both property maps merged.
 */
package com.briribex.one.common.timing

import com.briribex.one.shared.telemetry.Timing

/**
 * An abstract timer implementation. Keeps track of [timers] and can provide
 * up to now time recording.
 */

abstract class AbstractTimer : Timer {
    /**
     * Keyed by stage name, so starting a stage twice keeps only the later start.
     */
    private val timers = HashMap<String, Timer.TimerResult>()

    override fun start(eventKind: Timing.Stage, extraProperties: Map<Timing.Property, Any>) {
        val timing = System.nanoTime()
        timers[eventKind.name] = Timer.TimerResult(timing, extraProperties)
    }

    override fun stop(eventKind: Timing.Stage, extraProperties: Map<Timing.Property, Any>): Timer.TimerResult {
        return try {
            val time = System.nanoTime()
            val timer = timers[eventKind.name] ?: throw Timer.TimerException("no timer for ${eventKind.name}")
            timers.remove(eventKind.name)
            // plus lets a stop property replace a start property with the same key.
            val mergedProperties = timer.extraProperties.plus(extraProperties)
            // Start at 1_000 ns and stop at 2_500_001_000 ns give 2_500_000_000, which seconds
            // reports as 2.5.
            Timer.TimerResult(
                time = time - timer.time,
                extraProperties = mergedProperties
            )
        } catch (exception: Exception) {
            // Any failure, including a missing timer, is rethrown with this generic message.
            throw Timer.TimerException("unknown error for ${eventKind.name}")
        }
    }
}
