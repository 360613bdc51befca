package com.briribex.one.activities.dataaccess

import c.a.a.c.a
import com.briribex.one.activities.dataaccess.models.Activity2

class MyPlanFilter<I : Any?, O : Any?> : a<Map<String, List<Activity2>>, Map<String, List<Activity2>>> {
    override fun a(
        categories: Map<String, List<Activity2>>
    ): Map<String, List<Activity2>> {
        // Keeps every category except "MyPlan", the one the selector picks out.
        return categories.filterKeys { it != "MyPlan" }
    }
}
