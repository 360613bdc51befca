/*
 * Serializable feedback event recording whether feedback was completed and the final like or
 * dislike choice, which may be null.
 */
package com.briribex.one.shared.telemetry

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class UserFeedback(private val completed: Boolean, private val finalAction: Action?) :
    Event() {
    enum class Action {
        dislikedAndNoSupport,
        dislikedAndSupport,
        disliked,
        liked
    }

    @Transient
    override val eventType: String = "userFeedback"

    @Transient
    override val eventName: String = "view"
}
