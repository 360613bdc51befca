/*
 * Builds the screen state for one tracked activity as LiveData streams and lets the user switch
 * its privacy. The init block gets an ActivityDataSource from Kodein, opens a tracker for the
 * activity id and takes its current-data stream; every other stream is mapped or merged from that
 * one. Privacy merges a pending user choice with the stored flag, and togglePrivacy sets that
 * choice, saves it and then clears it. The repository opened in init is disposed in onCleared.
 */
package com.briribex.one.activities.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.briribex.one.R
import com.briribex.one.activities.dataaccess.ActivityDataSource
import com.briribex.one.activities.dataaccess.ActivityDataSource.TrackerDataSource
import com.briribex.one.activities.dataaccess.latestPrivacyFlag
import com.briribex.one.activities.dataaccess.isPartnerActivity
import com.briribex.one.activities.dataaccess.isPrivateOnly
import com.briribex.one.activities.dataaccess.isTeamActivity
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.dataaccess.models.ActivityContent
import com.briribex.one.activities.dataaccess.models.TrackingModel
import com.briribex.one.activities.models.TaskType
import com.briribex.one.activities.models.Visibility
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Subclasses may override refresh, which togglePrivacy calls after a successful save.
 */
abstract class TrackerViewModel(app: Application, activityId: String) : AndroidViewModel(app), DIAware, GetStartedState {
    override val di: DI by closestDI()
    protected val repository: TrackerDataSource
    val activity: LiveData<Activity2?>
    private val activityDetails: LiveData<TrackingModel?>
    /**
     * Indexed by toIndex, so position 0 is the icon for PUBLIC and position 1 the icon for
     * PRIVATE.
     */
    private val iconIds: List<Int> = listOf(
        R.drawable.ic_globeicon,
        R.drawable.ic_lockaicon
    )
    protected val details: LiveData<ActivityContent?>
    /**
     * A privacy value the user picked that is not yet confirmed by reloaded data; null means the
     * stored flag is shown.
     */
    private val privacyOverride: MutableLiveData<Visibility?>

    private val privacyLive: MediatorLiveData<Visibility?>
    val privacyType: LiveData<Int?>
    val privacyIcon: LiveData<Int?>

    // GetStartedState
    private val title: LiveData<String?>
    private val isNotOneTime: LiveData<Boolean>
    private val isEnabled: LiveData<Boolean>
    private val subtitle: LiveData<String?>
    private val category: LiveData<String?>
    private val hasCategory: LiveData<Boolean>

    val isVisible: LiveData<Boolean>

    // Content
    private val imageUrl: LiveData<String?>
    val privacy: Visibility?
        get() = activity.value?.latestPrivacyFlag

    private object VisibilityCombiner {
        // Shown when tracking is off or the activity already has a tracking id
        fun shouldShowPrivacy(activity: Activity2?, isTracking: Boolean?): Boolean =
            when {
                // Private-only, team and partner activities never show privacy; otherwise,
                // tracking false gives true, while tracking true or null gives true only if a
                // tracking id exists.
                activity == null -> false
                activity.isPrivateOnly -> false
                activity.isTeamActivity() -> false
                activity.isPartnerActivity -> false
                else -> isTracking == false || activity.tracking?.trackingId != null
            }
    }

    /**
     * The base version runs the callback at once, so here the override is cleared straight after a
     * successful save.
     */
    open fun refresh(force: Boolean = false, onRefreshed: (() -> Unit)? = null) {
        onRefreshed?.invoke()
    }

    /**
     * Returns indexes that match positions in iconIds.
     */
    private fun Visibility?.toIndex(): Int? =
        when (this) {
            null -> null
            Visibility.PUBLIC -> 0
            Visibility.PRIVATE -> 1
        }

    protected val cachedDetails: LiveData<TrackingModel?>
        get() = activityDetails

    fun togglePrivacy(context: Context, isPublic: Boolean) {
        val newPrivacy = if (isPublic) Visibility.PUBLIC else Visibility.PRIVATE
        // Does nothing when the shown value (pending override, else stored flag) already matches,
        // so no save or override happens for a no-op toggle.
        if ((privacyOverride.value ?: activity.value?.latestPrivacyFlag) != newPrivacy) {
            privacyOverride.value = newPrivacy
            viewModelScope.launch {
                // On success the override stays until refresh calls back, so the new choice stays
                // shown while data reloads; on failure it is cleared at once, so the stored flag
                // shows again.
                if (repository.saveSample(newPrivacy)) {
                    refresh {
                        privacyOverride.value = null
                    }
                } else {
                    privacyOverride.value = null
                    DialogHelper.showMessage(context, GenericMessageType.Error)
                }
            }
        }
    }

    init {
        // di is declared above this block, so its delegate is ready when init runs.
        val diActivities: ActivityDataSource = di.direct.instance()
        repository = diActivities.openTracker(activityId)
        // Every stream below is derived from this one, so they all update when tracker data
        // changes.
        activity = repository.getCurrentTrackerData().data
        activityDetails = activity.map { it?.tracking }

        // Content
        details = activity.map { it?.content }.distinctUntilChanged()

        // Visibility
        isVisible = MediatorLiveData<Boolean>().apply {
            // Each source recomputes with its own new value and the other's current value, so a
            // change on either side updates visibility.
            addSource(activity) {
                value = VisibilityCombiner.shouldShowPrivacy(it, repository.observeTrackingActive().value)
            }
            addSource(repository.observeTrackingActive()) {
                value = VisibilityCombiner.shouldShowPrivacy(activity.value, it)
            }
        }

        // Privacy
        privacyOverride = MutableLiveData(null)
        // The override takes priority; for example, override PRIVATE with stored PUBLIC gives
        // PRIVATE, and clearing the override gives PUBLIC again.
        privacyLive = MediatorLiveData<Visibility?>().apply {
            addSource(activity) { value = privacyOverride.value ?: it?.latestPrivacyFlag }
            addSource(privacyOverride) { value = it ?: activity.value?.latestPrivacyFlag }
        }
        privacyType = privacyLive.map { it.toIndex() }
        // Null when privacy is unknown, so no icon is chosen.
        privacyIcon = privacyLive.map {
            it.toIndex()?.let { idx -> iconIds[idx] }
        }

        // GetStartedState
        title = activity.map { it?.content?.partnerContent?.activityType }
        isNotOneTime = activity.map { it?.type != TaskType.OneTimeEvent }
        isEnabled = activity.map { it?.isTeamActivity() == true }
        // Team sizes 2 and 5 give "2 - 5"; with no socialTracking the subtitle is null.
        subtitle = activity.map { it?.socialTracking?.let { t -> "${t.minTeamSize} - ${t.maxTeamSize}" } }
        category = activity.map { it?.reward?.description }
        // False for a null, empty or whitespace-only description.
        hasCategory = category.map { !it.isNullOrBlank() }
        imageUrl = activity.map { it?.content?.partnerContent?.targetDescription }
    }

    final override fun observeStartVisible(): LiveData<Boolean> = isEnabled

    final override fun observeRetryVisible(): LiveData<Boolean> = isNotOneTime

    override fun observeCompletedVisible(): LiveData<Boolean> = hasCategory

    final override fun observeTitle(): LiveData<String?> = imageUrl

    final override fun observeMessage(): LiveData<String?> = title

    final override fun observeDescription(): LiveData<String?> = subtitle

    final override fun observeActionLabel(): LiveData<String?> = category

    override fun onCleared() {
        super.onCleared()
        // Releases the tracker opened in init once the ViewModel is no longer used.
        repository.dispose()
    }
}
