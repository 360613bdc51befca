package com.briribex.one.activities.models

import kotlinx.serialization.Serializable

/**
 * A joined activity's target and the user's current progress on it.
 */
@Serializable
data class ActivityProgress(
    val activityTarget: ActivityTarget? = null,
    val currentProgress: CurrentProgress
)
