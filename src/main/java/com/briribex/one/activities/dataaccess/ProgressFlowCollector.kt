package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.models.TrackingProgress
import kotlinx.coroutines.b3.b_2

class ProgressFlowCollector(
    private val collector: b_2<TrackingProgress?>,
    private val activityId: String
) : b_2<Map<String, TrackingProgress?>> {
    override suspend fun c(value: Map<String, TrackingProgress?>) {
        // A missing key emits null, and every upstream map emits a value even when that entry is
        // unchanged.
        collector.c(value[activityId])
    }
}
