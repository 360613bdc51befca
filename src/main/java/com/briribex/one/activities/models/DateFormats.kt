/*
 * Shared date patterns and formatter factories for ISO and US month/day/year strings, both fixed
 * to Locale.US, plus a helper that moves a date to the last second of its day.
 */
package com.briribex.one.activities.models

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Checks only the leading date, so anything may follow it, such as a time part.
 */
val isoPattern = Regex("^\\d{4}-\\d{2}-\\d{2}.*")
val usPattern = Regex("^\\d{1,2}/\\d{1,2}/\\d{4}")

fun createIsoDateFormat() =
    SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .apply {
            calendar = GregorianCalendar.getInstance()
        }

private fun createUsDateFormat() =
    SimpleDateFormat("M/d/yyyy", Locale.US)
        .apply {
            calendar = GregorianCalendar.getInstance()
        }

// A new formatter on every access, since SimpleDateFormat is not thread-safe
val isoDateFormat: SimpleDateFormat
    get() = createIsoDateFormat()
val usDateFormat: SimpleDateFormat
    get() = createUsDateFormat()

/**
 * Milliseconds are left unchanged.
 */
fun Date.toOneSecondBeforeMidnight(): Date =
    GregorianCalendar.getInstance()
        .apply {
            time = this@toOneSecondBeforeMidnight
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        .time
