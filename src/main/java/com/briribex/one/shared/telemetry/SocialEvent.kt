/*
 * Base for social events, giving eventType "social" and a nested set of social action kinds.
 */
package com.briribex.one.shared.telemetry

sealed class SocialEvent : Event() {
    override val eventType: String = "social"
    private val category = "NULL"

    enum class SocialAction {
        cheers,
        badges,
        socialControl
    }
}
