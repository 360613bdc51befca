/*
 * Picks the "MyPlan" category's list from a category map, or an empty list when that key is
 * absent.
 */
package com.briribex.one.activities.dataaccess

import androidx.arch.core.util.Function
import com.briribex.one.activities.dataaccess.models.Activity2

class MyPlanSelector<I : Any?, O : Any?> : Function<Map<String, List<Activity2>>, List<Activity2>> {
    override fun apply(key: Map<String, List<Activity2>>): List<Activity2> {
        return key["MyPlan"] ?: emptyList()
    }
}
