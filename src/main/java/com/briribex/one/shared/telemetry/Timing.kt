/*
 * Builds a serializable timing event from a finished stage. toEvent turns the Stage enum into its
 * name and each extra Property into a string pair, and eventName simply reads stage, so the event
 * is named after whatever stage string it holds.
 */
package com.briribex.one.shared.telemetry

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Duration event recorded by the event timer when a timed stage stops. The event name is the
 * stage name; the extra properties are sent as strings.
 */
@Serializable
data class Timing(
    val stage: String,
    val seconds: Double,
    val properties: Map<String, String> = emptyMap()
) : Event() {
    @Transient
    override val eventType: String = "timing"

    override val eventName: String get() = stage

    /**
     * The timed stages of the app.
     */
    enum class Stage {
        appLaunch, cardDetail, discoverTab, homeTabActivities, homeTabUpdates, tokenValidation
    }

    /**
     * A key of an extra property given to the timer.
     */
    open class Property(val name: String) {
        override fun toString(): String = name

        companion object {
            val coldStart = Property("coldStart")
        }
    }

    object Key {
        val cardId = Property("cardId")
        val tokenUpdateType = Property("tokenUpdateType")
    }

    object Field {
        val screen = Property("screen")
    }

    object TokenValidation {
        enum class Source { web }
    }

    companion object {
        /**
         * e.g. toEvent(Stage.appLaunch, 2.5, mapOf(Property.coldStart to true)) gives stage
         * "appLaunch" and properties {"coldStart"="true"}; two Property keys with the same name
         * collapse, and the later one wins.
         */
        fun toEvent(stage: Stage, seconds: Double, extraProperties: Map<Property, Any>): Timing =
            Timing(stage.name, seconds, extraProperties.entries.associate { (key, value) -> key.name to value.toString() })
    }
}
