/*
 * Serializable web events for opening a URL from a screen and for URL errors with a message;
 * @Transient keeps the fixed type "web" and each event name out of the JSON context.
 */
package com.briribex.one.shared.telemetry

import com.briribex.one.shared.common.ScreenName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class Web : Event() {
    @Transient
    override val eventType: String = "web"

    @Serializable
    internal data class OpenUrl(val url: String, private val screen: ScreenName) : Web() {
        @Transient
        override val eventName: String = "openUrl"
    }

    @Serializable
    internal data class Error(val url: String, private val message: String) : Web() {
        @Transient
        override val eventName: String = "error"
    }
}
