/*
 * Returns a new category map without the "MyPlan" entry and keeps every other category and its
 * list as given.
 */
package com.briribex.one.activities.dataaccess

import androidx.arch.core.util.Function
import com.briribex.one.activities.dataaccess.models.Activity2

class MyPlanFilter<I : Any?, O : Any?> : Function<Map<String, List<Activity2>>, Map<String, List<Activity2>>> {
    override fun apply(
        categories: Map<String, List<Activity2>>
    ): Map<String, List<Activity2>> {
        return categories.filterKeys { it != "MyPlan" }
    }
}
