package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.dataaccess.models.ActivityConfiguration
import com.briribex.one.activities.models.ActivityData
import com.briribex.one.activities.models.IdNormalizer
import com.briribex.one.activities.models.PagedActivityData
import com.briribex.one.common.http.JsonObjectResult

import j.c.a.direct

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads the activities from the server through the repository's HTTP service.
 * Returns them keyed by their normalized id, or null when the configuration or the My Plan path is missing.
 */
internal suspend fun CoroutineScope.loadActivityServerData(repository: ActivitiesRepositoryImpl): Map<String, ActivityData>? {
    // Shared by all category fetches; a set keeps equal entries once.
    val dataOutput = mutableSetOf<ActivityData>()

    val configuration = ActivityConfiguration.load(repository.di.direct) ?: return null

    // My Plan activities first
    val myPlanPath = categoryPath("MyPlan") ?: return null
    val myActivitiesResult = repository.httpService.post(myPlanPath, useCache = false, retry = false)

    // A failed or non-object response skips My Plan, but categories are still fetched.
    if (myActivitiesResult.isSuccessful && myActivitiesResult is JsonObjectResult) {
        val planData = PagedActivityData.parse(myActivitiesResult.data.toString(), repository.di.direct)?.items
        if (planData != null) {
            dataOutput.addAll(planData)

            // get progress for these
            val ids = planData.mapNotNull {
                // Ids that are not UUIDs get no progress update.
                IdNormalizer.normalizeUuidOrNull(it.id)?.toString()
            }
            repository.updateProgressForIds(ids)
        }
    }
    val trips = configuration.categories?.mapIndexed { _, it ->
        val categoryPath = categoryPath(it.path)
        categoryPath?.let {
            val tripId = it
            async { categoryFetch(tripId, dataOutput) }
        }
    }
    // Waits for all fetches; categories without a path yield null here.
    trips?.forEach {
        it?.await()
    }

    // Ids that don't normalize all map to the key "null"; on equal keys the last entry wins.
    return dataOutput.associateBy { IdNormalizer.normalizeUuidOrNull(it.id).toString() }
}
