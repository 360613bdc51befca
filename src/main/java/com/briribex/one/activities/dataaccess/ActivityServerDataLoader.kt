package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.dataaccess.models.ActivityConfiguration
import com.briribex.one.activities.models.ActivityData
import com.briribex.one.activities.models.PagedActivityData
import com.briribex.one.activities.models.normalizeUuidOrNull
import com.briribex.one.common.http.JsonObjectResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The repository whose HTTP service and configuration the category loads below use.
 */
internal class ActivityServerDataLoader(val repository: ActivitiesRepositoryImpl) {
    suspend fun categoryPath(categoryKey: String): String? = CategoryPathSuspendLambda(this).invoke(categoryKey)

    suspend fun categoryFetch(url: String, data: MutableSet<ActivityData>) = CategoryFetchSuspendLambda(url, this, data).invoke()
}

/**
 * Loads the activities from the server through the repository's HTTP service.
 * Returns them keyed by their normalized id, or null when the configuration or the My Plan path is missing.
 */
internal suspend fun CoroutineScope.loadActivityServerData(repository: ActivitiesRepositoryImpl): Map<String, ActivityData>? {
    // Shared by all category fetches; a set keeps equal entries once.
    val dataOutput = mutableSetOf<ActivityData>()
    val loader = ActivityServerDataLoader(repository)

    val configuration = ActivityConfiguration.fetchConfiguration(repository.di) ?: return null

    // My Plan activities first
    val myPlanPath = loader.categoryPath("MyPlan") ?: return null
    val myActivitiesResult = repository.httpHelper.post(myPlanPath, buildUrl = false)

    // A failed or non-object response skips My Plan, but categories are still fetched.
    if (myActivitiesResult.isSuccessful && myActivitiesResult is JsonObjectResult) {
        val planData = PagedActivityData.parse(myActivitiesResult.data.toString(), repository.di)?.items
        if (planData != null) {
            dataOutput.addAll(planData)

            // get progress for these
            val ids = planData.mapNotNull {
                // Ids that are not UUIDs get no progress update.
                it.id.normalizeUuidOrNull()?.toString()
            }
            repository.updateProgressForIds(ids)
        }
    }
    val trips = configuration.discoveryFeeds?.mapIndexed { _, it ->
        val categoryPath = loader.categoryPath(it.path)
        categoryPath?.let {
            val tripId = it
            async { loader.categoryFetch(tripId, dataOutput) }
        }
    }
    // Waits for all fetches; categories without a path yield null here.
    trips?.forEach {
        it?.await()
    }

    // Ids that don't normalize all map to the key "null"; on equal keys the last entry wins.
    return dataOutput.associateBy { it.id.normalizeUuidOrNull().toString() }
}
