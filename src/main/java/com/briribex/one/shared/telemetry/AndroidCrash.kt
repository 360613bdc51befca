/*
 * Android crash record: it supplies the shared fields Crash declares and adds thread name and
 * stack trace, which stay private yet are still serialized.
 */
package com.briribex.one.shared.telemetry

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class AndroidCrash(
    override val incidentIdentifier: String,
    override val appStartTime: Instant?,
    override val appErrorTime: Instant?,
    override val locale: String,
    override val screenSize: String,
    override val appNamespace: String,
    private val threadName: String,
    private val stackTrace: String
) : Crash()
