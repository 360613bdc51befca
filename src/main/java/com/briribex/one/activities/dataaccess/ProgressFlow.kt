/*
 * Narrows a flow of per-activity progress maps to the progress of a single activity id. Each
 * collection is delegated to the upstream flow through a ProgressFlowCollector.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.models.TrackingProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressFlow(
    private val outer: Flow<Map<String, TrackingProgress?>>,
    private val activityId: String
) : Flow<TrackingProgress?> {
    override suspend fun collect(collector: FlowCollector<TrackingProgress?>) {
        outer.collect(ProgressFlowCollector(collector, activityId))
    }
}
