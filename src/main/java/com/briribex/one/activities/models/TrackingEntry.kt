package com.briribex.one.activities.models

import java.util.Date

/**
 * One progress value recorded for a day.
 */
data class TrackingEntry(
    val date: Date,
    val value: Double
)
