package com.briribex.one.shared.telemetry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Carousel event; [category] is serialized but kept out of equality and [toString].
 */
@Serializable
@SerialName("com.briribex.one.shared.telemetry.Engine.Carousel.Views")
data class Views(
    val visible: Int,
    val total: Int,
) : EngineEvent() {
    /**
     * Computed getter with no backing field, so the serializer never writes this name.
     */
    override val eventName: String get() = "views"

    @SerialName("category") var category: String = "carousel"
}
