/*
 * Serializable progress value and team value for a date range whose ends are encoded as day-only
 * date strings.
 */
package com.briribex.one.activities.models

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class TrackingProgressEntry(
    @Serializable(with = DateSerializer::class)
    val start: Date,

    @Serializable(with = DateSerializer::class)
    val end: Date,

    val value: Double,

    val teamValue: Double
)
