package com.briribex.one.activities.viewmodels

import com.briribex.one.activities.models.ProgressEntry
import java.util.Date

/**
 * The selected day, the entries logged on it, and whether another entry can be logged.
 */
data class DateRangeDisplay(
    val date: Date,
    val entries: List<ProgressEntry>,
    val canTrack: Boolean
)
