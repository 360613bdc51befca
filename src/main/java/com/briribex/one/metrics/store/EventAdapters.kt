/*
 * Holds adapters that convert event type text and start/end longs into EventType and calendars.
 */
package com.briribex.one.metrics.store

import com.squareup.sqldelight.ColumnAdapter
import java.util.GregorianCalendar

class EventAdapters(
    val typeAdapter: ColumnAdapter<EventType,String>,
    val startAdapter: ColumnAdapter<GregorianCalendar,Long>,
    val endAdapter: ColumnAdapter<GregorianCalendar,Long>
)
