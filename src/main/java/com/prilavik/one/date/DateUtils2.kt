/*
 * Parses and formats second-precision timestamps in UTC through one shared SimpleDateFormat, so
 * text made by formatNow reads back through parseUtcDate.
 */
@file:JvmName("DateUtils2")

package com.prilavik.one.date

import com.briribex.one.logging.CrashLogger
import com.briribex.one.logging.LogCategory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private val timestampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
    // Fixing UTC keeps results independent of the device time zone.
    timeZone = TimeZone.getTimeZone("UTC")
}

// Returns null when the text cannot be parsed; the failure is logged.
fun parseUtcDate(UTCDate: String): Date? {
    return try {
        timestampFormat.parse(UTCDate)
    } catch (ex: ParseException) {
        CrashLogger.error(LogCategory.PARSING, "Parsing error : $UTCDate", ex)
        null
    }
}

fun formatNow(): String = timestampFormat.format(Date())
