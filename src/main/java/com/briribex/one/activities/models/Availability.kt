package com.briribex.one.activities.models

import java.util.Date
import kotlinx.serialization.Serializable

/**
 * When an activity can be tracked: a date range and a weekday range (0 = Monday .. 6 = Sunday).
 */
@Serializable
data class Availability(
    @Serializable(with = DateSerializer::class) val startDate: Date? = null,
    @Serializable(with = DateSerializer::class) val endDate: Date? = null,
    val startDay: Int? = null,
    val endDay: Int? = null
)
