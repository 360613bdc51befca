/*
 * Declares the activities data contract: refresh and clearCache act on the loaded data, lookups
 * and observers expose activities, categories and progress as LiveData or Flow, and openTracker
 * returns a per-activity TrackerDataSource for recording.
 */
package com.briribex.one.activities.dataaccess

import android.net.Uri
import androidx.lifecycle.LiveData
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.dataaccess.models.Category
import com.briribex.one.activities.models.TrackingEntry
import com.briribex.one.activities.models.TrackingProgress
import com.briribex.one.activities.models.Visibility
import com.briribex.one.common.LiveDataResource
import com.briribex.one.common.ResourceStatus
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface ActivityDataSource {
    fun refresh()
    fun clearCache()

    /**
     * The nullable return lets an id match no activity.
     */
    fun findActivity(id: String): Activity2?
    fun openTracker(id: String): TrackerDataSource

    /**
     * Exposed read-only as LiveData, so callers can observe these states but cannot set them.
     */
    val uiState: LiveData<ResourceStatus>
    val isEmpty: LiveData<Boolean>
    fun observeLoading(): LiveData<Boolean>

    /**
     * Observes the categories collection.
     */
    fun observeCategories(): Flow<List<Category>>

    /**
     * Observes the activity collection.
     */
    fun observeActivities(): LiveData<List<Activity2>>

    /**
     * Observes the activities organized by category.
     */
    fun observeActivitiesByCategory(): LiveData<Map<String, List<Activity2>>>

    /**
     * Observes the tracking progress data for a specific activity.
     */
    fun observeTrackingProgress(activityId: String): Flow<TrackingProgress?>

    fun runAfterSync(block: () -> Unit)

    /**
     * Its suspend writers must be called from a coroutine, and each one reports its outcome as a
     * Boolean.
     */
    interface TrackerDataSource {
        fun isRunning(): Boolean
        fun observeEnabled(): LiveData<Boolean>
        fun observeTrackingActive(): LiveData<Boolean>
        fun getCurrentTrackerData(): LiveDataResource<Activity2?>
        // Takes the activity as a Uri, unlike openTracker's String id; a caller passing only id
        // and scope gets false for checkEnabled and null for initialDate and showAlert.
        fun loadTrackerData(activityId: Uri, uiScope: CoroutineScope, checkEnabled: Boolean = false, initialDate: Date? = null, showAlert: ((activity: Activity2?) -> Unit)? = null): LiveDataResource<Activity2?>
        fun setTrackerListener(listener: (activity: Activity2) -> Unit)
        suspend fun saveSample(visibility: Visibility): Boolean
        suspend fun recordProgress(date: Date, newProgress: Double): Boolean
        suspend fun trackEntry(entry: TrackingEntry): Boolean
        suspend fun checkTrackingEnabled(): Boolean
        fun dispose()
    }
}

/**
 * The same data source under the name its view-model callers use.
 */
typealias ActivitiesRepository = ActivityDataSource
