package com.briribex.one.shared.telemetry

import com.briribex.one.shared.common.ScreenName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Telemetry event describing a card's position, visible size and display duration on a screen.
 */
@Serializable
data class Card(
    val cardId: Long,
    val appId: String,
    val position: Int,
    val count: Int,
    val screen: ScreenName,
    val sourceChannel: Long?,
    val visibleHeight: Float,
    val totalHeight: Float,
    val duration: Double,
    val screenProperties: Map<String, String>?
) : Event() {
    /**
     * Transient keeps the fixed type out of the serialized payload; it needs the initializer.
     */
    @Transient
    override val eventType = "card"

    @Transient
    private val subtype = "NULL"

    /**
     * Every card event reports the constant name "NULL" rather than a subtype.
     */
    override val eventName: String
        get() = subtype
}
