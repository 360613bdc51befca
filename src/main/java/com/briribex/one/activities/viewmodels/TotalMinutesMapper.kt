package com.briribex.one.activities.viewmodels

import c.a.a.c.a
import com.briribex.one.activities.dataaccess.models.Activity2

class TotalMinutesMapper : a<Activity2?, Long?> {
    override fun a(
        activity2: Activity2?
    ): Long {
        // A null activity, target or goal all yield 0L, never null.
        return activity2?.activityTarget?.goal ?: 0L
    }
}
