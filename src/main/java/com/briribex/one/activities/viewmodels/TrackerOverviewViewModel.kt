package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.dataaccess.models.AvailabilityWindow
import com.briribex.one.activities.dataaccess.models.RewardModel
import com.briribex.one.activities.dataaccess.models.SocialTrackingModel
import com.briribex.one.activities.dataaccess.models.TargetingModel
import com.briribex.one.activities.dataaccess.models.TrackingModel
import com.briribex.one.activities.models.ActivityProgress
import com.briribex.one.activities.models.DeviceTracking
import com.briribex.one.activities.models.Leaderboard
import com.briribex.one.activities.models.LeaderboardEntry
import com.briribex.one.activities.models.LeaderboardType
import com.briribex.one.activities.models.Recurrence
import com.briribex.one.activities.models.TaskType

// Each observer recomputes its combined value whenever one of the sources it listens to changes.
class TrackerOverviewViewModel {

    class ChallengeStateMapper : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            // The input must be a RewardModel or null, since any other type fails the cast. A null
            // reward yields null, not an empty description.
            val reward = input as RewardModel?
            return reward?.description
        }
    }

    class BooleanChoiceMapper : Function<Any?, Any?> {
        /**
         * The cast is to a non-null Boolean, so a null input throws instead of picking either
         * branch. Only set values may reach this mapper.
         */
        override fun apply(input: Any?): Any? = if (input as Boolean) choiceTrue() else choiceFalse()
    }

    class ListNotEmptyMapper : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            // A null list maps to false, the same as an empty one, so the result is never null.
            val list = input as List<*>?
            return list?.isNotEmpty() == true
        }
    }

    internal class ActivityProgressObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<ActivityProgress?> {
        override fun onChanged(t: ActivityProgress?) {
            // Only the progress arrives in this call. The task type is read as it stands now and
            // is null if its source has not emitted yet, so showProgress must accept nulls.
            result.value = viewModel.showProgress(viewModel.taskType.value, t)
        }
    }

    internal class ActivityProgressStateObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<TaskType?> {
        override fun onChanged(taskType: TaskType?) {
            // This feeds the same combiner as ActivityProgressFlagObserver, with the incoming task
            // type in the middle slot. Both must keep this argument order so either change gives
            // the same result.
            result.value = viewModel.challengeState(viewModel.activityProgress.value, taskType, viewModel.countValue.value)
        }
    }

    internal class EntryListObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<List<TrackerTab>?> {
        override fun onChanged(tabs: List<TrackerTab>?) {
            // Three observers feed teamSelectionSummary: the filter flag goes first, the type flag
            // second and the tabs third. Each puts its new value in its own slot and reads the
            // rest.
            result.value = viewModel.teamSelectionSummary(viewModel.teamFilterEnabled.value, viewModel.teamTypeEnabled.value, tabs)
        }
    }

    internal class ToggleObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(enabled: Boolean?) {
            // The incoming flag fills the second slot, the one teamTypeEnabled fills elsewhere,
            // not the filter slot.
            result.value = viewModel.teamSelectionSummary(viewModel.teamFilterEnabled.value, enabled, viewModel.tabs.value)
        }
    }

    internal class BooleanListObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(filter: Boolean?) {
            // The incoming flag fills the first slot, the one teamFilterEnabled fills elsewhere.
            result.value = viewModel.teamSelectionSummary(filter, viewModel.teamTypeEnabled.value, viewModel.tabs.value)
        }
    }

    internal class DeviceTrackingStateObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<DeviceTracking?> {
        override fun onChanged(tracking: DeviceTracking?) {
            // This pairs with DeviceTrackingFlagObserver: the tracking is always first and the
            // enabled flag second.
            result.value = viewModel.trackingSummary(tracking, viewModel.deviceTrackingEnabled.value)
        }
    }

    internal class DeviceTrackingFlagObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(connected: Boolean?) {
            result.value = viewModel.trackingSummary(viewModel.deviceTrackingValue.value, connected)
        }
    }

    internal class EntrySelectionObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<LeaderboardEntry?> {
        override fun onChanged(entry: LeaderboardEntry?) {
            // This pairs with EntryTypeObserver: the type is always first and the entry second.
            result.value = viewModel.activeTeamEntry(viewModel.activeTeam.value, entry)
        }
    }

    internal class EntryTypeObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<LeaderboardType?> {
        override fun onChanged(type: LeaderboardType?) {
            result.value = viewModel.activeTeamEntry(type, viewModel.selectedEntry.value)
        }
    }

    internal class ActivityObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<TaskType?> {
        override fun onChanged(t: TaskType?) {
            // Task type, recurrence and the hide flag feed timeBasedReward from three observers,
            // each filling its own slot in this order.
            result.value = viewModel.timeBasedReward(t, viewModel.recurrence.value, viewModel.hideTeamFilter.value)
        }
    }

    internal class UserStatsObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Recurrence?> {
        override fun onChanged(r: Recurrence?) {
            result.value = viewModel.timeBasedReward(viewModel.taskType.value, r, viewModel.hideTeamFilter.value)
        }
    }

    internal class ScoreObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Double?> {
        override fun onChanged(t: Double?) {
            // This pairs with CountObserver: the score is always first and the count second.
            result.value = viewModel.userStats(t, viewModel.userCount.value)
        }
    }

    internal class CountObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Long?> {
        override fun onChanged(t: Long?) {
            result.value = viewModel.userStats(viewModel.progressValue.value, t)
        }
    }

    internal class RecordObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<TrackingModel?> {
        override fun onChanged(t: TrackingModel?) {
            result.value = viewModel.goalProgress(viewModel.activityTargeting.value, t)
        }
    }

    class SessionPresentMapper : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            // Any non-null window maps to true, whatever it contains.
            val window = input as AvailabilityWindow?
            return window != null
        }
    }

    class CollectionNotEmptyMapper : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            // A null list and an empty list both give false.
            val entries = input as List<*>?
            return entries != null && !entries.isEmpty()
        }
    }

    internal class EntryPresenceObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<LeaderboardEntry?> {
        override fun onChanged(entry: LeaderboardEntry?) {
            result.value = viewModel.entryState(viewModel.hideTeamFilter.value, entry)
        }
    }

    internal class FilterEnabledObserver(
        private val result: MediatorLiveData<Boolean>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            // A null participation status is not equal to NONE, so it passes. Only an explicit
            // NONE or a flag that is not true gives false. For example, status null and t true
            // gives true.
            result.value = viewModel.participationStatus.value != ProgressStatus.NONE && t == true
        }
    }

    internal class PriorFlagObserver(
        private val result: MediatorLiveData<Boolean>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            // A null blocking flag counts as not blocking. For example, blocking null and t true
            // gives true, while blocking true gives false whatever t is.
            result.value = viewModel.hasBlockingFlag.value != true && t == true
        }
    }

    internal class NotTrueFlagObserver(
        private val result: MediatorLiveData<Boolean>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            // Null counts as false here, and in the next line a null t counts as not true. For
            // example, t null and prior true gives true.
            val priorState = viewModel.hasPriorFlag.value == true
            result.value = t != true && priorState
        }
    }

    class NonBlankStringMapper : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            // Null, empty and whitespace-only text all map to false. For example, "  " gives
            // false.
            val text = input as String?
            return !(text == null || text.isBlank())
        }
    }

    internal class ActivityFlagObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            result.value = viewModel.timeBasedReward(viewModel.taskType.value, viewModel.recurrence.value, t)
        }
    }

    internal class EntryFlagObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(filter: Boolean?) {
            result.value = viewModel.entryState(filter, viewModel.selectedEntry.value)
        }
    }

    class ActivityDataMapper : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            val activity = input as Activity2?
            return activity?.reward
        }
    }

    class ActivityDataLeaderMapper : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            // The result is null if the activity, its targeting or the availability is null.
            val activity = input as Activity2?
            return activity?.targeting?.availability
        }
    }

    class LeaderboardDataMapper : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            val leaderboard = input as Leaderboard?
            return leaderboard?.top20Leaderboard
        }
    }

    internal class DeviceTrackingObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<DeviceTracking?> {
        override fun onChanged(tracking: DeviceTracking?) {
            result.value = viewModel.deviceTrackingState(tracking, viewModel.deviceTrackingEnabled.value)
        }
    }

    internal class ActivityProgressFlagObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<ActivityProgress?> {
        override fun onChanged(t: ActivityProgress?) {
            result.value = viewModel.challengeState(t, viewModel.taskType.value, viewModel.countValue.value)
        }
    }

    internal class RecordStatsObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<TrackingModel?> {
        override fun onChanged(t: TrackingModel?) {
            // This pairs with RecordFlagObserver: the tracking model is always first and the flag
            // second.
            result.value = viewModel.trackingState(t, viewModel.deviceTrackingEnabled.value)
        }
    }

    internal class RecordFlagObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            result.value = viewModel.trackingState(viewModel.trackingModel.value, t)
        }
    }

    internal class ActivityStateObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            // The activity and the enabled setting are read as they stand now. The incoming flag
            // takes the third slot.
            result.value = viewModel.activityState(viewModel.activity.value, viewModel.trackerSettings.enabled.value, t)
        }
    }

    class LeaderboardIdMapper : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            // The result is null when the board or its type is null.
            val board = input as Leaderboard?
            return board?.type?.id
        }
    }

    class LeaderboardTypeMapper : Function<Any?, Any?> {
        override fun apply(input: Any?): Any? {
            val board = input as Leaderboard?
            return board?.type
        }
    }

    internal class LeaderboardTypeObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<LeaderboardType?> {
        override fun onChanged(type: LeaderboardType?) {
            result.value = viewModel.leaderboardState(viewModel.hideTeamFilter.value, viewModel.activeTeam.value, type)
        }
    }

    internal class SummaryObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<SocialTrackingModel?> {
        override fun onChanged(t: SocialTrackingModel?) {
            // The team members are read as they stand now and may be null before their source
            // emits.
            result.value = viewModel.socialSummary(t, viewModel.teamMembers.value)
        }
    }
}
