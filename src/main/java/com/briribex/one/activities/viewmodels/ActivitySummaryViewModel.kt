/*
 * Holds one Activity2 in LiveData and derives the summary's display values from it: title, reward
 * subtitle, image and share URIs, plus goal, percent, hint and button state from a separate
 * progress value. publishActivity only swaps the activity. update also restarts a collection of
 * the repository's tracking progress for the new activity id, but only when trackingEnabled is
 * set. Transformations.map values follow one source, and the MediatorLiveData values recompute
 * when any of their sources change, so no derived value needs a manual refresh.
 */
package com.briribex.one.activities.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.briribex.one.activities.dataaccess.ActivitiesRepository
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.dataaccess.models.ActivityConfiguration
import com.briribex.one.activities.models.RewardType
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.instance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ActivitySummaryViewModel(override val di: DI, private val trackingEnabled: Boolean = false) : DIAware {

    /**
     * Current progress collection, kept so that a later update can cancel the stream for the
     * previous activity before it starts the next one.
     */
    private var updateJob: Job? = null
    private val activitiesRepository: ActivitiesRepository by instance()
    private val activityData = MutableLiveData<Activity2>()

    private val progress = MutableLiveData<Double>()
    val title: LiveData<String?> = Transformations.map(activityData) { it?.content?.title }
    private val isIncentive = Transformations.map(activityData) {
        it?.reward?.type == RewardType.IncentivePoints
    }

    /**
     * Shows the reward value only for incentive-point rewards, and only when its trimmed text is
     * not "0", so " 0 " gives null.
     */
    val subtitle: LiveData<String?> = MediatorLiveData<String?>().apply {
        fun refresh() {
            value = ActivitySubtitleResolver.resolve(activityData.value, isIncentive.value)
        }
        addSource(activityData) { refresh() }
        addSource(isIncentive) { refresh() }
    }

    val goalReached: LiveData<Boolean> = Transformations.map(progress) {
        it >= 100.0
    }

    /**
     * Disabled once the goal is reached. Otherwise it is enabled for non-incentive activities, or
     * for incentive ones with a non-blank subtitle. While isIncentive is still null, only a
     * non-blank subtitle enables it.
     */
    val buttonEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun refresh() {
            value = ButtonEnabledCombiner.combine(isIncentive.value, subtitle.value, goalReached.value)
        }
        addSource(isIncentive) { refresh() }
        addSource(subtitle) { refresh() }
        addSource(goalReached) { refresh() }
    }

    /**
     * Rounds to the nearest whole percent, so 42.4 shows 42 and 42.5 shows 43.
     */
    val percent: LiveData<Int> = Transformations.map(progress) { it?.roundToInt() ?: 0 }

    override val diContext: DIContext<*> get() = super.diContext
    override val diTrigger: DITrigger? get() = super.diTrigger

    fun publishActivity(activity: Activity2) {
        activityData.value = activity
    }

    fun update(newActivity: Activity2, coroutineScope: CoroutineScope) {
        publishActivity(newActivity)
        if (trackingEnabled) {
            updateJob?.cancel()
            // Progress is posted to LiveData, so collection runs on the main thread
            updateJob = coroutineScope.launch(Dispatchers.Main) {
                activitiesRepository.observeTrackingProgress(newActivity.id).collectLatest {
                    // Team progress wins over user progress. A null emission, or two null
                    // percentages, gives 0.0.
                    progress.value = it?.TeamProgressPercentage ?: it?.UserProgressPercentage ?: 0.0
                }
            }
        }
    }

    val showProgressHint: LiveData<Boolean> = Transformations.map(progress) {
        trackingEnabled && it > 0.0
    }

    val imageUri: LiveData<Uri?> = Transformations.map(activityData) {
        it?.content?.featured?.imageUrl
    }

    /**
     * Exposes the activity's small image URL only while the shared configuration's enabled flag is
     * true, and recomputes when either of them changes.
     */
    val shareUri: LiveData<Uri?> = MediatorLiveData<Uri?>().apply {
        fun refresh() {
            value = ActivityShareUriResolver.resolve(activityData.value, ActivityConfiguration.configCache.enabled.value)
        }

        addSource(activityData) { refresh() }
        addSource(ActivityConfiguration.configCache.enabled) { refresh() }
    }

    private object ActivitySubtitleResolver {
        fun resolve(activity: Activity2?, enabled: Boolean?) =
                activity?.reward?.value?.takeIf { enabled == true && it.trim() != "0" }
    }

    private object ButtonEnabledCombiner {
        fun combine(isIncentive: Boolean?, subtitle: String?, goalReached: Boolean?) =
                goalReached != true && (isIncentive == false || !subtitle.isNullOrBlank())
    }

    private object ActivityShareUriResolver {
        fun resolve(activity: Activity2?, enabled: Boolean?) =
                if (enabled == true) activity?.content?.image?.smallUrl else null
    }
}
