package com.briribex.one.activities.viewmodels

import c.a.a.c.a
import com.briribex.one.activities.models.ActivityProgress

class NonNullActivityProgressMapper : a<ActivityProgress?, Boolean?> {
    override fun a(
        activityProgress: ActivityProgress?
    ): Boolean {
        // True for any non-null progress, whatever its contents; only null gives false.
        return activityProgress != null
    }
}
