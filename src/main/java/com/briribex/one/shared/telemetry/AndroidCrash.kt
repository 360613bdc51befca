package com.briribex.one.shared.telemetry

import f.a.b_2
import kotlinx.serialization.Serializable

/**
 * Thread name and stack trace stay private yet are still serialized as constructor properties.
 */
@Serializable
data class AndroidCrash(
    val incidentIdentifier: String,
    val appStartTime: b_2?,
    val appErrorTime: b_2?,
    val locale: String,
    val screenSize: String,
    val appNamespace: String,
    private val threadName: String,
    private val stackTrace: String
) : Crash()
