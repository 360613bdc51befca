/*
 * Serializable progress record: a numeric value with a start date and an optional end date, both
 * encoded through DateSerializer.
 */
package com.briribex.one.activities.models

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class ProgressEntry(
    val id: Int,
    val value: Double,
    @Serializable(with = DateSerializer::class) val activityStartDateUTC: Date,
    @Serializable(with = DateSerializer::class) val activityEndDateUTC: Date? = null
)
