package com.briribex.one.activities.dataaccess

import c.a.a.c.a
import com.briribex.one.activities.dataaccess.models.Activity2

class MyPlanSelector<I : Any?, O : Any?> : a<Map<String, List<Activity2>>, List<Activity2>> {
    override fun a(key: Map<String, List<Activity2>>): List<Activity2> {
        // A missing "MyPlan" key yields an empty list, never null.
        return key["MyPlan"] ?: emptyList()
    }
}
