/*
 * Builds an AndroidCrash, turning java.util.Date values into kotlinx-datetime Instants:
 * dateVersion becomes appStartTime and dateCreated becomes appErrorTime, and null dates stay null.
 */
package com.briribex.one.shared.telemetry

import java.util.Date
import kotlinx.datetime.Instant

fun AndroidCrash.Companion.createAndroidCrash(
    incidentIdentifier: String,
    dateVersion: Date?,
    dateCreated: Date?,
    locale: String,
    screenSize: String,
    appNamespace: String,
    threadName: String,
    stackTrace: String
): AndroidCrash =
    AndroidCrash(
        incidentIdentifier = incidentIdentifier,
        appStartTime = dateVersion?.dateToInstant(),
        appErrorTime = dateCreated?.dateToInstant(),
        locale = locale,
        screenSize = screenSize,
        appNamespace = appNamespace,
        threadName = threadName,
        stackTrace = stackTrace,
    )

/**
 * Converts through epoch milliseconds, so the Instant keeps exactly the Date's millisecond
 * precision.
 */
fun Date.dateToInstant() = Instant.fromEpochMilliseconds(time)
