/*
 * Extracts the activity target goal, and gives 0 when the activity, its target or the goal is
 * null.
 */
package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function
import com.briribex.one.activities.dataaccess.models.Activity2

class TotalMinutesMapper : Function<Activity2?, Long?> {
    override fun apply(
        activity2: Activity2?
    ): Long {
        return activity2?.activityTarget?.goal ?: 0L
    }
}
