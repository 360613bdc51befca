/*
 * Suspending action that calls the repository's moveToMyPlan with the owning instance's
 * activityId.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.dataaccess.ActivitiesRepositoryImpl.SingleInstanceImpl

internal class JoinSuspendLambda(private val outer: SingleInstanceImpl) {
    suspend fun invoke() {
        outer.repository.moveToMyPlan(outer.activityId)
    }
}
