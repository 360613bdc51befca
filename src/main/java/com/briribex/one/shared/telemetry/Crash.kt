package com.briribex.one.shared.telemetry

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Sealed, so subclasses like AndroidCrash serialize polymorphically with a type discriminator.
 */
@Serializable
sealed class Crash : Event() {
    @Transient
    override val eventType = "crash"

    @Transient
    private val subtype = "NULL"
    override val eventName: String
        get() = subtype
}
