/*
 * Groups a possibly null list of Activity2 items into lists keyed by each item's categoryKey, and
 * returns an empty map for null input.
 */
package com.briribex.one.activities.dataaccess

import androidx.arch.core.util.Function
import com.briribex.one.activities.dataaccess.models.Activity2

class ActivitiesByCategoryMapper<I : Any?, O : Any?> : Function<List<Activity2>?, Map<String, List<Activity2>>> {
    override fun apply(
        input: List<Activity2>?
    ): Map<String, List<Activity2>> {
        if (input == null) return emptyMap()
        return input.groupBy { it.categoryKey }
    }
}
