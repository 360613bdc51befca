package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.models.TrackingProgress
import kotlinx.coroutines.b3.a
import kotlinx.coroutines.b3.b_2

class ProgressFlow(
    private val outer: a<Map<String, TrackingProgress?>>,
    private val activityId: String
) : a<TrackingProgress?> {
    override suspend fun a(collector: b_2<TrackingProgress?>) {
        // Each upstream map is reduced to the entry for activityId.
        outer.a(ProgressFlowCollector(collector, activityId))
    }
}
