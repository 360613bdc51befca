/*
 * Holds serializable crash report data that fills the six Crash properties and adds exception
 * details and a signal.
 */
package com.briribex.one.shared.telemetry

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class IOSCrash(
    override val incidentIdentifier: String,
    override val appStartTime: Instant?,
    override val appErrorTime: Instant?,
    override val locale: String,
    override val screenSize: String,
    override val appNamespace: String,
    val exceptionName: String?,
    val exceptionReason: String?,
    val signal: String
) : Crash()
