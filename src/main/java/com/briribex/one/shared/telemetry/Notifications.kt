/*
 * Defines a sealed family of telemetry events that all report the event type "notifications", with
 * each subclass supplying its own event name. ViewNotification and Click also carry an integer id.
 * The type and name strings are Transient, so they stay out of serialized output.
 */
package com.briribex.one.shared.telemetry

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class Notifications : Event() {
    @Transient private val kind = "notifications"

    override val eventType: String get() = kind

    @Serializable class Enroll : Notifications() {
        @Transient val kind4 = "enroll"

        override val eventName: String get() = kind4
    }

    @Serializable class Disenroll : Notifications() {
        @Transient val kind3 = "disenroll"

        override val eventName: String get() = kind3
    }

    @Serializable data class ViewNotification(val notificationId: Int) : Notifications() {
        @Transient val kind5 = "viewNotification"

        override val eventName: String get() = kind5
    }

    @Serializable data class Click(val id: Int) : Notifications() {
        /**
         * The parent's kind is private, so this separate field with the same name compiles and
         * holds the event name.
         */
        @Transient val kind = "click"

        override val eventName: String get() = kind
    }
}
