package com.briribex.one.activities.viewmodels

import com.briribex.one.activities.dataaccess.models.AvailabilityWindow

/**
 * When an activity is available and whether entries can be logged for it.
 */
data class ActivitySummary(
    val availability: AvailabilityWindow?,
    val canTrack: Boolean
)
