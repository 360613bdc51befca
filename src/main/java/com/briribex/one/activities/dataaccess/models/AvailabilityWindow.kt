/*
 * Wraps an optional Availability as a date range plus start and end day numbers, returning null
 * when availability is missing.
 */
package com.briribex.one.activities.dataaccess.models

import com.briribex.one.activities.models.Availability
import java.util.Date

data class AvailabilityWindow(
        val startDate: Date?,
        val endDate: Date?,
        val startDay: Int,
        val endDay: Int
) {
    companion object {
        fun create(availability: Availability?): AvailabilityWindow? {
            if (availability == null) { return null }
            val startDate = availability.startDate
            val endDate = availability.endDate
            // Missing days fall back to the full span, so an availability with neither day set
            // gives startDay 0 and endDay 6.
            val startDay = availability.startDay ?: 0
            val endDay = availability.endDay ?: 6
            return AvailabilityWindow(startDate, endDate, startDay, endDay)
        }
    }
}
