package com.briribex.one.activities.viewmodels

import android.net.Uri

/**
 * The partner action of an activity: its button text, where it leads, and whether it can be used.
 */
data class ActivityTrackerViewModel(
    val buttonText: String?,
    val link: Uri?,
    val enabled: Boolean
)
