package com.briribex.one.common.timing

import com.briribex.one.shared.telemetry.Timing

interface Timer {
    /**
     * Stops listening for the specified [eventKind] and merges the [extraProperties] into those given to
     * [start]. This method returns the duration of the event in nanoseconds. An error will be thrown if there
     * isn't a listener for this [eventKind].
     *
     * @throws TimerException If there is no timer for the [eventKind]
     */
    fun stop(eventKind: Timing.Stage, extraProperties: Map<Timing.Property, Any> = emptyMap()): TimerResult

    /**
     * Starts listening for the specified [eventKind] and stores the [extraProperties].
     */
    fun start(eventKind: Timing.Stage, extraProperties: Map<Timing.Property, Any> = emptyMap())

    /**
     * The result of a [Timer.stop] call. Includes the duration in nanoseconds. Also
     * returns any other [extraProperties] that were provided to the [Timer.start] and [Timer.stop] calls.
     */
    data class TimerResult(
        val time: Long,
        val extraProperties: Map<Timing.Property, Any>
    ) {
        // Converts nanoseconds to seconds, e.g. 1_500_000_000 ns gives 1.5.
        val seconds: Double get() = time.let { it / 1_000_000_000.0 }
    }

    /**
     * An exception is thrown for errors during the event timing processes.
     */
    class TimerException : Exception {

        /**
         * Carries only a message and attaches no cause.
         */
        constructor(message: String?) : super(message)
    }
}
