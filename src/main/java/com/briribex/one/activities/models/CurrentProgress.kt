/*
 * Serializable progress of an activity: a required status plus optional tracking data.
 */
package com.briribex.one.activities.models

import kotlinx.serialization.Serializable

@Serializable
data class CurrentProgress(
    val progressState: ActivityStatus,
    val trackingData: TrackingData? = null,
)
