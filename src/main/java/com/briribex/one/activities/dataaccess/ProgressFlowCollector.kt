/*
 * Forwards each emitted map's entry for the given activity id downstream, so a missing key and a
 * null value both emit null.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.models.TrackingProgress
import kotlinx.coroutines.flow.FlowCollector

class ProgressFlowCollector(
    private val collector: FlowCollector<TrackingProgress?>,
    private val activityId: String
) : FlowCollector<Map<String, TrackingProgress?>> {
    override suspend fun emit(value: Map<String, TrackingProgress?>) {
        collector.emit(value[activityId])
    }
}
