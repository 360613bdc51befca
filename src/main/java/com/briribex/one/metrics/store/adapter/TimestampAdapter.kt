/*
 * Stores calendars as epoch milliseconds and rebuilds them in the default time zone, so
 * decode(encode(c)) keeps the instant but not c's own zone.
 */
package com.briribex.one.metrics.store.adapter

import com.squareup.sqldelight.ColumnAdapter
import java.util.Calendar
import java.util.GregorianCalendar

class TimestampAdapter : ColumnAdapter<GregorianCalendar, Long> {
    override fun decode(databaseValue: Long): GregorianCalendar = toCalendar(databaseValue)

    override fun encode(value: GregorianCalendar): Long = value.timeInMillis

    fun toCalendar(millis: Long): GregorianCalendar =
        GregorianCalendar.getInstance().apply { timeInMillis = millis } as GregorianCalendar
}
