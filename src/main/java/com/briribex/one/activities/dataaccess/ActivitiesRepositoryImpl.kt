/*
 * Keeps the in-memory list of activities and serves it to the UI. refresh fetches the gateway's
 * card list and the activity data document at the same time, and mergeActivities joins them into
 * Activity2 items. The list setter pushes each new list into a LiveData, and the grouped,
 * flattened and emptiness views are derived from it. Categories go out through a shared flow after
 * each merge, and per-activity progress goes out through a state flow that updateProgressForIds
 * fills. openTracker hands out one reference-counted SingleInstanceImpl per activity id; its
 * loads, joins and tracking posts write back through replaceActivity, moveToMyPlan and
 * removeActivity. Writes to the shared list set LiveData values, so they must happen on the main
 * thread, which is why background work switches to Dispatchers.Main before touching it.
 */
package com.briribex.one.activities.dataaccess

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.dataaccess.models.ActivityConfiguration
import com.briribex.one.activities.dataaccess.models.Category
import com.briribex.one.activities.dataaccess.models.DisplayType
import com.briribex.one.activities.models.ActivityData
import com.briribex.one.activities.models.ActivityStatus
import com.briribex.one.activities.models.Leaderboard
import com.briribex.one.activities.models.OneEdgeActivity
import com.briribex.one.activities.models.OneEdgeCard
import com.briribex.one.activities.models.ProgressEntry
import com.briribex.one.activities.models.TaskType
import com.briribex.one.activities.models.TrackingData
import com.briribex.one.activities.models.TrackingEntry
import com.briribex.one.activities.models.TrackingProgress
import com.briribex.one.activities.models.Visibility
import com.briribex.one.activities.models.normalizeIdOrNull
import com.briribex.one.common.IOneLogger
import com.briribex.one.common.ITenantSettings
import com.briribex.one.common.LiveDataResource
import com.briribex.one.common.ResourceStatus
import com.briribex.one.common.timing.Timer
import com.briribex.one.common.http.IHttpHelper
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.NullResult
import com.briribex.one.common.http.OneServer
import com.briribex.one.common.http.Result
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Activities
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.telemetry.Timing
import com.briribex.one.utils.LocaleInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import java.util.Date
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

class ActivitiesRepositoryImpl(
    override val di: DI
): ActivityDataSource, DIAware, CoroutineScope {
    /**
     * These dependencies are resolved lazily from the Kodein container on first access.
     */
    internal val tenantSettings: ITenantSettings by instance()
    internal val logger: IOneLogger by instance()
    internal val oneServer: OneServer by instance()
    internal val telemetry: Telemetry by instance()
    internal val httpHelper: IHttpHelper by instance()
    private val eventTimer: Timer by instance()
    /**
     * Coroutines started with plain launch or async on this scope run on the main thread; refresh
     * and updateProgressForIds pass Dispatchers.IO explicitly for their outer work.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    // region backing information sources
    private var activities: List<Activity2> = emptyList()
        set(value) {
            field = value
            // Every assignment to activities republishes through setValue, so assignments must run
            // on the main thread. The initializer above writes the field directly and never
            // reaches this line, which is why activitiesLiveData can be declared after it.
            activitiesLiveData.value = value
        }

    /**
     * Seeded with the empty initial list, so derived views start from an empty value rather than
     * from no value.
     */
    private val activitiesLiveData = MutableLiveData<List<Activity2>>(activities)
    private val loadingState = MutableLiveData<ResourceStatus>()
    /**
     * Like the other map-derived LiveData here, this one computes only while something observes
     * it.
     */
    private val isEmptyLiveData = activitiesLiveData.map { it.isEmpty() }
    /**
     * Groups activities by categoryKey. groupBy keeps the keys in order of first appearance, and
     * distinctUntilChanged drops any grouping equal to the previous one.
     */
    private val activitiesByCategory = activitiesLiveData
        .map { list -> list.groupBy { it.categoryKey } }
        .distinctUntilChanged()

    /**
     * Flattening the groups reorders the list by category: [A in x, B in y, C in x] becomes [A, C,
     * B]. This is a LiveData, not a Flow.
     */
    private val activitiesFlow = activitiesByCategory
        .map { it.values.flatten() }
        .distinctUntilChanged()
    /**
     * Holds progress keyed by the normalized tracking id string built in updateProgressForIds;
     * each update replaces the whole map.
     */
    private val progressFlow = MutableStateFlow<Map<String, TrackingProgress>>(mapOf())
    /**
     * Guards the read-and-replace of progressFlow.value. Without it, two concurrent progress
     * responses could both start from the old map, and one entry would be lost.
     */
    private val progressMutex = Mutex()
    /**
     * Emits a copy of the grouping map, again skipping values equal to the last one.
     */
    private val activitiesByCategoryFlow = activitiesByCategory
        .map { it.toMap() }
        .distinctUntilChanged()
    /**
     * Has no replay, so a collector that subscribes after a merge receives nothing until the next
     * successful refresh. An emit with no collectors completes without storing the list.
     */
    private val categoriesFlow = MutableSharedFlow<List<Category>>()
    /**
     * Holds callbacks waiting for the first successful load. They stay in the set after running,
     * so once clearCache resets loadingFlag, the next successful refresh calls them again.
     */
    private val loadedCallbacks = mutableSetOf<() -> Unit>()
    /**
     * Becomes true once a refresh has merged data; clearCache sets it back to false.
     */
    private val loadingFlag = MutableLiveData<Boolean>(false)
    /**
     * Holds one tracker per activity id; openTracker adds entries and dispose removes one when its
     * refCount reaches zero.
     */
    private val instances = mutableMapOf<String, SingleInstanceImpl>()
    // endregion

    override val uiState: MutableLiveData<ResourceStatus>
        get() = loadingState

    override val isEmpty: LiveData<Boolean>
        get() = isEmptyLiveData

    override fun observeLoading(): MutableLiveData<Boolean> = loadingFlag

    override fun observeActivities(): LiveData<List<Activity2>> {
        return activitiesFlow
    }

    override fun observeActivitiesByCategory(): LiveData<Map<String, List<Activity2>>> {
        return activitiesByCategoryFlow
    }

    override fun observeCategories(): Flow<List<Category>> {
        return categoriesFlow
    }

    /**
     * Emits only once the map holds this id. It then emits again on every later map change,
     * because the state flow dedupes the whole map rather than this entry.
     */
    override fun observeTrackingProgress(activityId: String): Flow<TrackingProgress> =
        progressFlow.mapNotNull { it[activityId] }

    /**
     * Runs the callback at once, on the caller's thread, if loading has completed; otherwise it
     * queues the callback for the next successful refresh.
     */
    override fun runAfterSync(callback: () -> Unit) {
        if (loadingFlag.value == true) {
            callback()
        } else {
            loadedCallbacks.add(callback)
        }
    }

    /**
     * Searches the raw list in insertion order, not the category-ordered view.
     */
    override fun findActivity(activityId: String): Activity2? {
        return activities.firstOrNull { it.id == activityId }
    }

    /**
     * Returns the existing tracker for the id or creates one. The class-level lock makes two
     * callers that both miss the first lookup end up with the same instance. Every call adds one
     * reference, which dispose must release.
     */
    override fun openTracker(activityId: String): ActivityDataSource.TrackerDataSource {
        val instance = instances[activityId]
            ?: synchronized(ActivitiesRepositoryImpl::class) {
                instances[activityId]
                    ?: SingleInstanceImpl(activityId).also { instances += activityId to it }
            }
        instance.refCount++
        return instance
    }

    override fun clearCache() {
        // Publishes an empty list through the setter; registered trackers stay in place.
        activities = emptyList()
        loadingFlag.value = false
    }

    /**
     * Must be called on the main thread, since it sets loadingState directly before going to the
     * background.
     */
    override fun refresh() {
        // The check compares against false, so missing startupData passes it; that case then fails
        // the gateway check below and logs an error.
        if (tenantSettings.startupData?.enableMyActivities == false) {
            CrashLogger.instance.info("Not loading activities, as EnableMyActivities flag is false.")
            return
        }

        val oneGatewayUri = tenantSettings.startupData
            ?.approvedDomains
            ?.briribexONEGateway

        if (oneGatewayUri == null) {
            CrashLogger.instance.error("Could not load activities, as there was no Briribex ONE Gateway domain specified or the BriribexAccountId is missing.")
            return
        }

        eventTimer.stop(Timing.Stage.homeTabActivities)
        eventTimer.stop(Timing.Stage.discoverTab)
        // Observers see LOADING until one of the two branches below finishes.
        loadingState.value = ResourceStatus.LOADING
        launch(Dispatchers.IO) {
            // Both requests start before either is awaited, so they run at the same time. The
            // async calls inside those helpers use this repository's scope, so they run on
            // Dispatchers.Main and are not children of this IO coroutine.
            val cards = loadOneEdgeDataAsync(oneGatewayUri)
            val activityData = loadActivityDataAsync()

            val oneEdgeCards = cards.await()
            val serverData = activityData.await()
            // Only the card list decides success. Failed activity data arrives as an empty map,
            // and the merge still runs, logging each card that has no match.
            if (oneEdgeCards != null) {
                // no issues, merge content
                withContext(Dispatchers.Main) {
                    mergeActivities(oneEdgeCards, serverData)

                    // The flag and the queued callbacks are handled only on the first success
                    // after creation or after clearCache; later refreshes just merge.
                    if (loadingFlag.value != true) {
                        loadingFlag.value = true

                        for (callback in loadedCallbacks) {
                            callback()
                        }
                    }

                    // SUCCESS is set after the list, categories and callbacks are handled, so
                    // status observers see the new data.
                    loadingState.value = ResourceStatus.SUCCESS
                }
            } else {
                withContext(Dispatchers.Main) {
                    loadingState.value = ResourceStatus.ERROR
                }
            }
        }
    }

    /**
     * Fetches progress for each id in parallel and stores it under the id's normalized form. Ids
     * that do not normalize are skipped, and failed requests or unparsable bodies leave the
     * previous entry in place.
     */
    fun updateProgressForIds(ids: List<String>) {
        launch(Dispatchers.IO) {
            // Configuration is fetched once for the whole batch; a missing configuration or
            // progress URL abandons every id.
            val activityConfiguration = ActivityConfiguration.fetchConfiguration(di)
            val urlForProgress = activityConfiguration?.getProgressUrl()

            if (activityConfiguration == null || urlForProgress == null) {
                logger.error("Tried to update activity progress without proper activity configuration data.")
                return@launch
            }

            for (id in ids) {
                val trackingId = id.normalizeIdOrNull()?.toString() ?: continue
                // Each request is a child of the IO coroutine, so it runs on IO and is cancelled
                // together with its parent.
                launch {
                    // The {activityId} placeholder in the configured URL is filled with the
                    // normalized id.
                    val http = httpHelper.get(urlForProgress.replace("{activityId}", trackingId), useCache = false, buildUrl = false)
                    if (!http.isSuccessful || http !is JsonObjectResult) {
                        return@launch
                    }

                    val progress = TrackingProgress.fromJson(http.data.toString(), di.direct) ?: return@launch
                    progressMutex.withLock {
                        progressFlow.emit(progressFlow.value.plus(trackingId to progress))
                    }
                }
            }
        }
    }

    /**
     * Moves an activity to the front of the list under the MyPlan category, with its partner
     * content replaced by asJoined(). An unknown id leaves the list untouched. Call it on the main
     * thread, because the setter sets LiveData.
     */
    internal fun moveToMyPlan(activityId: String) {
        val activityList = activities.toMutableList()
        val activity = activityList.firstOrNull { it.id == activityId } ?: return
        activityList.remove(activity)
        // Also drops any other entries that share the id, so the moved activity appears exactly
        // once.
        activityList.removeAll { it.id == activity.id }

        val newContent = activity.content.copy(
            partnerContent = activity.content.partnerContent?.asJoined())
        // Inserting at index 0 makes MyPlan the first group in the category-ordered views.
        activityList.add(0, activity.copy(categoryKey = "MyPlan", content = newContent))
        activities = activityList
    }

    private fun removeActivity(activityId: String) {
        // Called from dispose for completed one-time events.
        activities = activities.filter { it.id != activityId }
    }

    /**
     * Replaces the first entry with the given id. If none matches, the same list is republished:
     * the grouped views drop it as equal, while the plain mapped views emit again.
     */
    internal fun replaceActivity(activityId: String, activity: Activity2) {
        activities = activities.toMutableList()
            .apply {
                val index = indexOfFirst { it.id == activityId }
                if (index >= 0) {
                    this[index] = activity
                }
        }
    }

    /**
     * Resolves to an empty map when the configuration, the URL, the request or the body type
     * fails, so refresh never treats missing activity data as fatal.
     */
    private fun loadActivityDataAsync(): Deferred<Map<String, ActivityData>> {
        return async {
            val config = ActivityConfiguration.fetchConfiguration(di)
            val activityDataUrl = config?.activityDataUrl ?: return@async emptyMap()

            val response = httpHelper.get(activityDataUrl, buildUrl = false)
            if (!response.isSuccessful || response !is JsonObjectResult) {
                return@async emptyMap<String, ActivityData>()
            }

            ActivityData.parseMap(response.data.toString(), di.direct)
        }
    }

    /**
     * Resolves to null for any response that is not a JSON object, which makes refresh report an
     * error.
     */
    private fun loadOneEdgeDataAsync(uri: Uri): Deferred<List<OneEdgeCard>?> {
        return async {
            // path() replaces the gateway URI's whole path with /oneedge/cards and keeps its
            // scheme and host.
            val oneEdgeUrl = uri.buildUpon()
                .path("/oneedge/cards")
                .build()
                .toString()

            val response = httpHelper.get(oneEdgeUrl, useCache = false, buildUrl = false)
            if (response is JsonObjectResult) {
                // An object with no "List" array gives a null result, which refresh reports as an
                // error.
                response.data.optJSONArray("List")?.let { OneEdgeCard.parseList(it.toString(), di) }
            } else {
                null
            }
        }
    }

    /**
     * Builds the activity list and the category list from the cards, in card order. Must run on
     * the main thread, because it assigns activities.
     */
    private suspend fun mergeActivities(oneEdgeItems: List<OneEdgeCard>, activityData: Map<String, ActivityData>?) {
        val categoryInfo = mutableListOf<Category>()
        val activityList = mutableListOf<Activity2>()

        for (activity in oneEdgeItems) {
            // Cards without a category type are dropped entirely.
            var category = activity.Data.activity.content.categoryType
                ?: continue

            // Cards of this type are filed under RecommendedByEmployer, both as a category and as
            // the activity's key.
            if (category == "OtherThingsToDo") {
                category = "RecommendedByEmployer"
            }

            // A category is recorded once, using the title of the first card that names it, and
            // only Featured gets the featured display type. Example: cards typed Featured,
            // OtherThingsToDo, MyPlan, Featured give Featured (featured), RecommendedByEmployer
            // (standard) and MyPlan (standard).
            if (categoryInfo.none { it.path == category }) {
                categoryInfo.add(Category(category, activity.Data.activity.content.title ?: category, if (category == "Featured") DisplayType.featured else DisplayType.standard))
            }

            val dataMatch = activityData?.get(activity.Data.activity.content.activityId)

            if (dataMatch == null) {
                logger.debug("Could not find matching activity data in ActivityServer payload. Activity ID: ${activity.Data.activity.content.activityId}")
            }

            // create may return null; the card is then skipped, although its category has already
            // been recorded.
            val createdActivity = Activity2.create(activity.Data.activity, dataMatch, category)
            if (createdActivity != null) {
                activityList.add(createdActivity)
            }
        }

        // The list is published before categories are emitted, so by the time categories arrive
        // the list already holds their activities.
        activities = activityList

        val configuration = ActivityConfiguration.fetchConfiguration(di)
        val configurationCategories = configuration?.discoveryFeeds

        // MyPlan is never emitted as a category. Continuing the example above, the emitted list is
        // Featured then RecommendedByEmployer, and each is swapped for a configuration feed with
        // the same path when one exists.
        val list = categoryInfo
            .filter { it.path != "MyPlan" }
            .map { categoryData ->
                configurationCategories?.firstOrNull { it.path == categoryData.path }
                ?: categoryData // replace category data fetched from configuration payload
            }
        // Suspends until the current collectors have taken the list.
        categoriesFlow.emit(list)
    }

    /**
     * Gives a per-activity view onto the shared list, plus the network calls that load, join and
     * track one activity. Obtain it through openTracker and release it with dispose.
     */
    inner class SingleInstanceImpl(val activityId: String): ActivityDataSource.TrackerDataSource {
        val repository: ActivitiesRepositoryImpl get() = this@ActivitiesRepositoryImpl
        internal val data: LiveData<Activity2?> get() = activityLiveData
        internal val loadStatus: MutableLiveData<ResourceStatus> get() = status
        internal val actionStatus: MutableLiveData<ResourceStatus> get() = statusSource
        /**
         * Null while the activity is absent from the list, and, as a mapped LiveData, also while
         * nothing observes it.
         */
        private val activityLiveData = activitiesLiveData.map { activities -> activities.firstOrNull { it.id == activityId } }
        /**
         * Tracks the status of this tracker's own loads, joins and tracking posts.
         */
        private val status = MutableLiveData<ResourceStatus>()
        /**
         * Exposed as actionStatus for callers to set, and merged into the same status stream as
         * status.
         */
        private val statusSource = MutableLiveData<ResourceStatus>()
        /**
         * Set when a one-time event is recorded as completed. The activity is then removed from
         * the list only when the last reference is disposed.
         */
        private var pendingRemoval = false
        /**
         * Turns true once, after the first successful load that produced a model, when the
         * listeners are called.
         */
        private val listenersNotified = MutableLiveData<Boolean>(false)
        private val listeners = mutableSetOf<(activity: Activity2) -> Unit>()
        private val resource: LiveDataResource<Activity2?>
        private val mediator = MediatorLiveData<ResourceStatus>()
        private val isInList = activitiesFlow.map { list ->
            list.any { it.id == activityId }
        }

        /**
         * Changed only by openTracker and dispose, and without synchronization.
         */
        var refCount = 0

        init {
            // Whichever of the two status sources changed last supplies the status value of the
            // resource.
            mediator.addSource(status) {
                mediator.value = it
            }
            mediator.addSource(statusSource) {
                mediator.value = it
            }

            // distinctUntilChanged stops unrelated list changes from re-emitting an unchanged
            // activity.
            resource = LiveDataResource(
                mediator,
                activityLiveData.distinctUntilChanged()
            )
        }

        override fun observeEnabled(): LiveData<Boolean> {
            return isInList
        }

        override fun observeTrackingActive(): LiveData<Boolean> {
            return listenersNotified
        }

        override fun getCurrentTrackerData(): LiveDataResource<Activity2?> {
            return resource
        }

        override fun setTrackerListener(listenerFunc: (activity: Activity2) -> Unit) {
            listeners.add(listenerFunc)
        }

        /**
         * Whether the activity is in the current list. Read from the list itself: the mapped
         * isInList holds no value while nothing observes it.
         */
        override fun isRunning(): Boolean {
            return activitiesLiveData.value?.any { it.id == activityId } == true
        }

        /**
         * Joins the activity through its partner content and, on success, moves it into MyPlan. It
         * returns false without a request when the activity is unknown or lacks a join link or
         * payload. postValue is used because the caller's thread is not fixed.
         */
        override suspend fun checkTrackingEnabled(): Boolean {
            val activity = activityLiveData.value ?: return false
            val joinInfo = activity.content.partnerContent

            status.postValue(ResourceStatus.LOADING)

            if (joinInfo == null) {
                return false
            }

            val joinUrl: Uri = joinInfo.joinActivityLink ?: return false
            val payload = joinInfo.getJoinActivityPayload ?: return false

            oneServer.release(joinUrl)
            val response = httpHelper.post(joinUrl.toString(), payload, buildUrl = false)
            // A missing response counts as a failure.
            val result = response.response?.isSuccessful == true

            if (result) {
                // The move assigns the shared list, so it switches to the main thread.
                withContext(Dispatchers.Main) {
                    moveToMyPlan(activityId)
                }
            }

            status.postValue(if (result) ResourceStatus.SUCCESS else ResourceStatus.ERROR)

            return result
        }

        /**
         * Delegates to SetPrivacySuspendLambda, passing this tracker.
         */
        override suspend fun saveSample(visibility: Visibility): Boolean =
            SetPrivacySuspendLambda(this, visibility).invoke()

        /**
         * Forwards the entry's date and value to recordProgress.
         */
        override suspend fun trackEntry(entry: TrackingEntry): Boolean {
            return withContext(Dispatchers.Main) {
                recordProgress(entry.date, entry.value)
            }
        }

        /**
         * Posts a tracking update and, on success, refreshes progress, fetches the leaderboard and
         * records the entry locally. It runs wholly on the main thread, so status and the list can
         * be set directly.
         */
        override suspend fun recordProgress(date: Date, value: Double): Boolean {
            return withContext(Dispatchers.Main) {
                val activity = activityLiveData.value
                    ?: return@withContext false

                status.value = ResourceStatus.LOADING

                telemetry.track(Activities.Track(activityId))

                val trackable = activity.tracking
                    ?: return@withContext false

                val trackingUrl = trackable.trackingUrl
                    ?: return@withContext false

                // Only AddAllNumbers activities pass the value; every other type passes null.
                val trackingAction = trackable.getUpdatedTrackingPayload(date, if (activity.type != TaskType.AddAllNumbers) null else value)
                    ?: return@withContext false

                oneServer.release(trackingUrl)

                val call = httpHelper.post(trackingUrl.toString(), trackingAction, buildUrl = false)

                val success = call.response?.isSuccessful == true
                if (success) {
                    // Refreshes the progress state flow for this activity in the background.
                    updateProgressForIds(listOf(activityId))
                    val leaderboard = activity.leaderboard
                    val leaderboardsLink = leaderboard?.leaderboardsLink
                    val leaderboardCall = if (leaderboardsLink != null) {
                        oneServer.release(leaderboardsLink)
                        // The request starts now and is awaited inside updateActivityTracking, so
                        // it overlaps with building the update.
                        async { httpHelper.get(leaderboardsLink.toString(), useCache = false, buildUrl = false) }
                    } else null

                    // Only these three types update the local copy; any other type keeps the old
                    // activity until the next load.
                    when (activity.type) {
                        TaskType.OneTimeEvent,
                        TaskType.YesNoDaily,
                        TaskType.AddAllNumbers -> {
                            val updatedActivity = updateActivityTracking(activity, value, date, leaderboardCall)
                            replaceActivity(activityId, updatedActivity)
                        }
                        else -> logger.debug("Don't know how to handle tracker type response value.")
                    }
                }

                status.value = ResourceStatus.SUCCESS
                success
            }
        }

        /**
         * Reloads one activity from uri together with its catalog data, updates the shared list,
         * and returns the tracker's resource at once. Must be called on the main thread, since it
         * sets status directly. The outcome also reaches callback on the main thread, with null on
         * failure.
         */
        override fun loadTrackerData(
            uri: Uri,
            scope: CoroutineScope,
            completed: Boolean,
            date: Date?,
            callback: ((activity: Activity2?) -> Unit)?
        ): LiveDataResource<Activity2?> {
            status.value = ResourceStatus.LOADING

            scope.launch(Dispatchers.IO) {
                // Both requests start on the caller's scope before either is awaited. Only the
                // first call's success flag decides between SUCCESS and ERROR; failed catalog data
                // just leaves serverData null.
                val corePayloadCall = loadOneEdgeActivityAsync(uri, scope)
                val serverDataCall = loadActivityServerDataAsync(scope)

                val pair = corePayloadCall.await()
                val coreData = pair.second
                val serverData = serverDataCall.await().second

                // Null when the parsed activity had its category replaced by a current category
                // that is itself null. That happens when the activity is missing from the list or
                // nothing observes it.
                val categoryKey = coreData?.content?.categoryType

                // Fresh core data builds a new model. Otherwise, a successful call with no body,
                // as a NullResult gives, is taken to mean the already known activity is complete,
                // recorded with value 1.0 at date or now.
                val activityModel = if (coreData != null && categoryKey != null) {
                    // Create new activity model
                    Activity2.create(coreData, serverData, categoryKey)
                } else {
                    val currentActivity = activityLiveData.value
                    if (pair.first && currentActivity != null) {
                        logger.info("Successful activity load call with null result -> Assume Activity completed.")
                        updateActivityTracking(currentActivity, 1.0, date
                            ?: Date())
                    } else null
                }

                if (pair.first) {
                    withContext(Dispatchers.Main) {
                        status.value = ResourceStatus.SUCCESS

                        if (activityModel != null) {
                            replaceActivity(activityId, activityModel)

                            // Listeners are called once per tracker instance, on the first load
                            // that produced a model.
                            if (listenersNotified.value != true) {
                                listenersNotified.value = true
                                for (listener in listeners) {
                                    listener(activityModel)
                                }
                            }
                        }

                        callback?.invoke(activityModel)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        status.value = ResourceStatus.ERROR

                        callback?.invoke(null)
                    }
                }
            }

            return resource
        }

        /**
         * Retrieve activity server data and flag completion
         */
        private fun loadActivityServerDataAsync(scope: CoroutineScope): Deferred<Pair<Boolean, ActivityData?>> {
            return scope.async {
                // transform activity id to UUID
                val id = toUuid(activityId)

                // If no UUID can be built, the whole call counts as failed.
                if (id == null) {
                    logger.error("Cannot transform id $activityId into UUID.")
                    return@async Pair(false, null)
                }

                // Builds the path /activitycatalog/ActivityContent/<language tag>/<uuid> on the
                // host given by oneServer.getPath().
                val url = Uri.parse(oneServer.getPath())
                    .buildUpon()
                    .path("/activitycatalog/ActivityContent".format(LocaleInfoProvider.localeInfo.defaultLanguageTag, id.toString()))
                    .appendPath(LocaleInfoProvider.localeInfo.defaultLanguageTag)
                    .appendPath(id.toString())
                    .build()
                    .toString()

                val response = httpHelper.get(url, useCache = false, buildUrl = false)
                if (!response.isSuccessful || response !is JsonObjectResult) {
                    logger.error("Unable to load activity data. HTTP status code: ${response.response?.code}")
                    return@async Pair(false, null)
                }

                val result = ActivityData.fromJson(response.data.toString(), di)
                // Succeeds only when the body parses.
                Pair(result != null, result)
            }
        }

        /**
         * Retrieve activity core data
         */
        private fun loadOneEdgeActivityAsync(uri: Uri, scope: CoroutineScope): Deferred<Pair<Boolean, OneEdgeActivity?>> {
            // The Boolean reports whether the request succeeded; the activity is null for an empty
            // successful response.
            return scope.async {
                oneServer.release(uri)

                val response = httpHelper.get(uri.toString(), useCache = false, buildUrl = false)
                when {
                    !response.isSuccessful -> Pair(false, null)
                    response is JsonObjectResult -> {
                        // A body that fails to parse counts as a failed call.
                        var newActivity1 = OneEdgeActivity.parse(response.data.toString(), di) ?: return@async Pair(false, null)

                        val activity = activityLiveData.value
                        val activityCategory = activity?.categoryKey

                        // The server's category is kept only when it matches the current one or is
                        // MyPlan; otherwise the current category replaces it. Example: if the
                        // current category is MyPlan and the server says Featured, the result is
                        // MyPlan; if the current is Featured and the server says MyPlan, MyPlan is
                        // kept.
                        val filtered = if (newActivity1.content.categoryType == activityCategory || newActivity1.content.categoryType == "MyPlan")
                            newActivity1 else null

                        // Replace category
                        newActivity1 = filtered ?: newActivity1.copy(
                            content = newActivity1.content.copy(
                                categoryType = activityCategory))

                        Pair(true, newActivity1)
                    }
                    // An empty successful response; loadTrackerData reads it as completion.
                    response is NullResult -> Pair(true, null)
                    else -> Pair(false, null)
                }
            }
        }

        private fun removeIfUnused() {
            if (pendingRemoval) {
                removeActivity(activityId)
                pendingRemoval = false
            }
        }

        /**
         * Releases one reference taken by openTracker. At zero, the tracker leaves the registry,
         * so the next openTracker builds a new one, and a completed one-time event is removed from
         * the list. Removal assigns the shared list, so call this on the main thread.
         */
        override fun dispose() {
            --refCount

            if (refCount == 0) {
                instances.remove(activityId)
                removeIfUnused()
            }
        }

        /**
         * Transforms IDs to UUIDs as returned from one edge to query for activity data
         */
        private fun toUuid(id: String): UUID? {
            val normalized = id.normalizeIdOrNull() ?: return null
            // The normalized id is formatted as a number with ActivityFormats.decimalFormat, and
            // dashes are then inserted at uuidDashPositions.
            var result = ActivityFormats.decimalFormat.format(normalized.toLong())

            // Each insertion index applies to the string as it stands, including dashes already
            // inserted.
            for (i in ActivityFormats.uuidDashPositions) {
                result = result.substring(0, i) + "-" + result.substring(i)
            }

            // UUID.fromString throws IllegalArgumentException when the result is not in UUID form;
            // only a null from normalization turns into a null return.
            return UUID.fromString(result)
        }

        /**
         * Returns a copy of the activity with a new entry appended to its tracking actions, an
         * updated status for one-time events and a refreshed leaderboard. An activity without
         * progress is returned unchanged.
         */
        private suspend fun updateActivityTracking(activity: Activity2, value: Double, date: Date, promise: Deferred<Result<*>>? = null): Activity2 {
            val progress = activity.activityProgress
                ?: return activity

            val tracking = progress.currentProgress.trackingData
            val trackingActions = tracking?.trackingActionList?.toMutableList() ?: mutableListOf()

            // The entry id is a random Int generated here.
            val newAction = ProgressEntry(
                id = Random.nextInt(),
                value = value,
                activityStartDateUTC = date)

            trackingActions.add(newAction)

            // A one-time event becomes Completed on its first recorded entry; other types keep
            // their current state.
            val updatedStatus = if (activity.type == TaskType.OneTimeEvent) {
                ActivityStatus.Completed
            } else {
                progress.currentProgress.progressState
            }

            // Transform result into leaderboard object if not null
            val leaderboardPromise = promise?.await()

            // Any result other than a JSON object, including a failed request, yields no new
            // leaderboard.
            var leaderboard = if (leaderboardPromise is JsonObjectResult) {
                val coreDataStr = leaderboardPromise.data.toString()
                Leaderboard.fromJson(coreDataStr, di.direct)
            } else null

            // Fall back to the leaderboard already on the activity
            leaderboard = leaderboard ?: activity.leaderboard

            // When there is no existing tracking data, a new record is built, taking its privacy
            // flag from the ordinal of latestPrivacyFlag.
            val resultObj = tracking?.copy(trackingActionList = trackingActions)
                ?: TrackingData(trackingActionList = trackingActions,
                    currentPrivacyFlag = activity.latestPrivacyFlag.ordinal)

            // Marks the activity for removal once the last tracker reference is disposed.
            if (activity.type == TaskType.OneTimeEvent && updatedStatus == ActivityStatus.Completed) {
                pendingRemoval = true
            }

            val progressResult = progress.currentProgress.copy(progressState = updatedStatus, trackingData = resultObj)

            return activity.copy(
                activityProgress = progress.copy(currentProgress = progressResult),
                leaderboard = leaderboard
            )
        }
    }
}
