/*
 * Models screen-view telemetry as a sealed family of serializable events. Each case carries a
 * screen name, serialized under the key "name", and a trace id, and every case except Default adds
 * one identifier. All cases share one event type and one fallback event name.
 */
package com.briribex.one.shared.telemetry

import com.briribex.one.shared.common.ScreenName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class ScreenView : Event() {
    /**
     * Transient keeps these constants out of the serialized form, so only each subclass's own
     * fields are written.
     */
    @Transient
    private val screenViewName = "screenView"
    @Transient
    private val fallbackName = "NULL"

    @Serializable
    data class Default(
        @SerialName("name")
        val screenName: ScreenName,
        val traceId: String,
    ): ScreenView()

    @Serializable
    data class Extension(
        @SerialName("name")
        val screenName: ScreenName,
        val traceId: String,
        val microAppId: String,
    ): ScreenView()

    @Serializable
    data class Card(
        @SerialName("name")
        val screenName: ScreenName,
        val traceId: String,
        val cardId: String,
    ): ScreenView()

    @Serializable
    data class Profile(
        @SerialName("name")
        val screenName: ScreenName,
        val traceId: String,
        val userId: Long,
    ): ScreenView()

    @Serializable
    data class Channel(
        @SerialName("name")
        val screenName: ScreenName,
        val traceId: String,
        val channelId: Long,
    ): ScreenView()

    override val eventName: String get() {
       /**
        * This when lists every subclass and has no else branch, so a new subclass must be added
        * here or compilation fails.
        */
       when(this) {
           is Default,
           is Card,
           is Profile,
           -> return fallbackName
           is Channel,
           is Extension, -> return fallbackName
       }
    }

    override val eventType: String get() {
        return screenViewName
    }


}
