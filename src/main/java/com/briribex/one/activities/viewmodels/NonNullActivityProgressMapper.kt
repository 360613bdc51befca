/*
 * Reports whether an activity progress value is present, so null gives false and any other value
 * gives true.
 */
package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function
import com.briribex.one.activities.models.ActivityProgress

class NonNullActivityProgressMapper : Function<ActivityProgress?, Boolean?> {
    override fun apply(
        activityProgress: ActivityProgress?
    ): Boolean {
        return activityProgress != null
    }
}
