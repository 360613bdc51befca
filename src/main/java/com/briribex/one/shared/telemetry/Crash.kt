/*
 * Sealed base for crash telemetry events; subclasses supply the incident, timing, locale, screen
 * and namespace fields, and eventType is fixed to "crash".
 */
package com.briribex.one.shared.telemetry

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class Crash : Event() {
    @Transient
    override val eventType = "crash"

    abstract val incidentIdentifier: String
    abstract val appStartTime: Instant?
    abstract val appErrorTime: Instant?
    abstract val locale: String
    abstract val screenSize: String
    abstract val appNamespace: String

    @Transient
    private val subtype = "NULL"
    override val eventName: String
        get() = subtype
}
