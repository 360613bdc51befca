package com.briribex.one.shared.telemetry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Carousel event; [category] is serialized but kept out of equality and [toString].
 */
@Serializable
@SerialName("com.briribex.one.shared.telemetry.Engine.Carousel.FullscreenViews")
data class FullscreenViews(
    val visible: Int,
    val total: Int,
) : EngineEvent() {
    override val eventName: String get() = "fullscreenViews"

    /**
     * Left out of the encoded output while still "carousel", unless the format encodes defaults.
     */
    @SerialName("category") var category: String = "carousel"
}
