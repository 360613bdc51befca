/*
 * Drives the tracker screen for one activity. It turns the activity and details streams inherited
 * from TrackerViewModel, the repository's load status and a server progress flow into many
 * LiveData values for the overview, description and leaderboard pages and the screen header. Most
 * values are `map` transformations or MediatorLiveData objects that recompute whenever one of
 * their sources emits. The nested Observer classes do the same by hand: each pairs the source that
 * changed with the current value of another LiveData. Construction starts a load through
 * refresh(); the view registers its callbacks afterwards, and refresh() invokes them once data
 * arrives. track() sends new entries, and hasBlockingFlag lets only one send run at a time.
 */
package com.briribex.one.activities.viewmodels

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.briribex.one.activities.dataaccess.ActivityDataSource
import com.briribex.one.activities.dataaccess.canTrack
import com.briribex.one.activities.dataaccess.isTeamActivity
import com.briribex.one.activities.dataaccess.models.ActivityContent
import com.briribex.one.activities.dataaccess.models.ActivityConfiguration
import com.briribex.one.activities.dataaccess.models.PartnerContentModel
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.dataaccess.models.AvailabilityWindow
import com.briribex.one.activities.dataaccess.models.RewardModel
import com.briribex.one.activities.dataaccess.models.SocialTrackingModel
import com.briribex.one.activities.dataaccess.models.TargetingModel
import com.briribex.one.activities.dataaccess.models.TrackingModel
import com.briribex.one.activities.models.ActivityProgress
import com.briribex.one.activities.models.ActivityStatus
import com.briribex.one.activities.models.DeviceTracking
import com.briribex.one.activities.models.Leaderboard
import com.briribex.one.activities.models.LeaderboardEntry
import com.briribex.one.activities.models.LeaderboardType
import com.briribex.one.activities.models.Recurrence
import com.briribex.one.activities.models.ProgressEntry
import com.briribex.one.activities.models.TaskType
import com.briribex.one.activities.models.TrackingProgress
import com.briribex.one.common.ResourceStatus
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

// Each observer recomputes its combined value whenever one of the sources it listens to changes.
class TrackerOverviewViewModel(
    app: Application,
    private val partnerUri: Uri,
    activityId: String
) : TrackerViewModel(app, activityId) {

    /**
     * The pages the tracker screen shows, in this order.
     */
    enum class TrackerTab {
        /**
         * OVERVIEW is always the first entry of tabs. DESCRIPTION and LEADERBOARD are appended
         * only when their content exists, so a tab's index in the list is not fixed.
         */
        OVERVIEW,
        DESCRIPTION,
        LEADERBOARD
    }

    /**
     * Where the user stands in the activity: not joined, joined and running, or done.
     */
    enum class ProgressStatus {
        /**
         * statusOf maps a missing progress and the None and Removed states to NONE, Completed to
         * COMPLETED, and every other state to ONGOING.
         */
        NONE,
        ONGOING,
        COMPLETED
    }

    /**
     * Holds the three constructor arguments so ViewModelProvider can build the ViewModel, which
     * has no no-argument constructor.
     */
    class TrackerOverviewViewModelFactory(
        private val app: Application,
        private val partnerUri: Uri,
        private val activityId: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every call builds a new TrackerOverviewViewModel from the stored arguments, whatever
            // modelClass asks for; the cast to T is unchecked.
            @Suppress("UNCHECKED_CAST")
            return TrackerOverviewViewModel(app, partnerUri, activityId) as T
        }
    }

    /**
     * One leaderboard row. The name starts as the entry's display name; applyYouLabel replaces it
     * with the given label on the current user's own row.
     */
    class LeaderboardRowItem(
        entry: LeaderboardEntry,
        private val isOwnEntry: Boolean
    ) {
        /**
         * All of these values are copied from the entry once, at construction, so a row does not
         * follow later changes to its entry.
         */
        val avatarUrl: Uri = entry.avatarUrl
        val displayName: String = entry.displayName
        val userId: String? = entry.userId
        val points: Double = entry.score
        val rank: Int = entry.rank

        /**
         * This is the only mutable value in the row. It can change only through applyYouLabel.
         */
        var name: String = entry.displayName
            private set

        /**
         * Shows the badge on rows whose entry is marked as team captain.
         */
        val isTickerBadgeVisible: Boolean = entry.isTeamCaptain
        val isHighlightVisible: Boolean get() = isOwnEntry
        /**
         * A negative score hides the value. For example, a score of -1.0 gives false, while 0.0
         * still gives true.
         */
        val isValueVisible: Boolean = entry.score >= 0.0
        /**
         * Formatted with the default locale's number format. For example, 1250.0 gives "1,250" in
         * an English locale, and at most three fraction digits are kept.
         */
        val scoreText: String = NumberFormat.getNumberInstance().format(entry.score)
        /**
         * Entries with a negative rank get no subtitle, so listOfNotNull drops it from
         * contentDescription.
         */
        val subtitle: String? = if (entry.rank >= 0) "#${entry.rank}" else null
        /**
         * Computed on every read, so it reflects applyYouLabel. For example, rank 3, own row,
         * score 1250.0 and label "You" give "#3, You, 1,250".
         */
        val contentDescription: String get() = listOfNotNull(subtitle, name, scoreText).joinToString(", ")

        /**
         * Leaves rows that are not the user's own unchanged. Calling it again simply writes the
         * label again.
         */
        fun applyYouLabel(youLabel: String) {
            if (isOwnEntry) {
                name = youLabel
            }
        }
    }

    /**
     * A view-side flag together with the LiveData it is read from.
     */
    class AccountState(private val flag: LiveData<Boolean?>) {
        fun flagLiveData(): LiveData<Boolean?> = flag
    }

    /**
     * Resolved from the DI container by type when the ViewModel is built, so a missing binding
     * fails construction.
     */
    private val activities: ActivityDataSource = di.direct.instance()

    // region sources
    private val loadStatus: LiveData<ResourceStatus> = repository.getCurrentTrackerData().status

    /**
     * These androidx `map` transformations run only while something observes them. Until then
     * their value stays unset, which matters for code below that reads `.value` directly instead
     * of observing.
     */
    val taskType: LiveData<TaskType?> = activity.map { it?.type }
    val recurrence: LiveData<Recurrence?> = activity.map { it?.activityTarget?.recurrence }
    val activityProgress: LiveData<ActivityProgress?> = activity.map { it?.activityProgress }
    val trackingModel: LiveData<TrackingModel?> = activity.map { it?.tracking }
    val activityTargeting: LiveData<TargetingModel?> = activity.map { it?.targeting }
    val availabilityWindow: LiveData<AvailabilityWindow?> = activity.map { it?.targeting?.availability }
    val deviceTrackingValue: LiveData<DeviceTracking?> = activity.map { it?.deviceTracking }
    private val leaderboard: LiveData<Leaderboard?> = activity.map { it?.leaderboard }
    private val socialTracking: LiveData<SocialTrackingModel?> = activity.map { it?.socialTracking }
    /**
     * Unlike the values above, this one is read from details, not from activity.
     */
    private val partnerContent: LiveData<PartnerContentModel?> = details.map { it?.partnerContent }

    /**
     * The user's logged entries, newest first.
     */
    private val entries: LiveData<List<ProgressEntry>> = activityProgress.map { progress ->
        progress?.currentProgress?.trackingData?.trackingActionList
            .orEmpty()
            .sortedWith(ProgressEntryComparator())
    }
    /**
     * Keeps the newest-first order of entries. Only the numeric values are kept, for summing and
     * averaging.
     */
    private val entryValues: LiveData<List<Double>> = entries.map { list -> list.map { it.value } }

    /**
     * Progress as the server reports it for this activity, user and team.
     */
    private val serverProgress: LiveData<TrackingProgress?> =
        activities.observeTrackingProgress(activityId).asLiveData()
    private val userServerProgress: LiveData<Double?> = serverProgress.map { it?.UserProgress }
    private val teamServerProgress: LiveData<Double?> = serverProgress.map { it?.TeamProgress }

    /**
     * The total logged so far: the server's figure when there is one, otherwise the local entries.
     */
    val progressValue: LiveData<Double?> = MediatorLiveData<Double?>().apply {
        // The server figure wins whenever it is non-null, even when it is 0.0. Server 0.0 with
        // local values [2.0, 3.0] gives 0.0. With no server figure, [2.0, 3.5] gives 5.5. If
        // neither source has a value yet, the result is null.
        fun update() {
            value = userServerProgress.value ?: entryValues.value?.sum()
        }
        // Both sources are registered, so a new server figure and a new local entry each recompute
        // the total.
        addSource(userServerProgress) { update() }
        addSource(entryValues) { update() }
    }
    /**
     * The activity target's goal, used as the denominator of the completion percent.
     */
    val userCount: LiveData<Long?> = activity.map { it?.activityTarget?.goal }
    /**
     * Counts entries, not their values. Three entries of 5.0 give 3.
     */
    val countValue: LiveData<Int?> = entries.map { it.size }

    /**
     * True only when the device tracking data lists at least one user device. A missing activity
     * or an empty list gives false.
     */
    val deviceTrackingEnabled: LiveData<Boolean?> =
        deviceTrackingValue.map { it?.userDevices?.isNotEmpty() == true }
    /**
     * A missing activity gives false, so hideTeamFilter below is then true.
     */
    val teamTypeEnabled: LiveData<Boolean?> = activity.map { it?.isTeamActivity() == true }
    val hideTeamFilter: LiveData<Boolean?> = teamTypeEnabled.map { it != true }

    /**
     * Set by the leaderboard filter: true shows the team board, false the top 20.
     */
    val teamFilterEnabled = MutableLiveData<Boolean?>(true)

    /**
     * Recomputed when the leaderboard or the filter changes. The filter starts at true, so the
     * team board is preferred until the view changes it.
     */
    val activeTeam: LiveData<LeaderboardType?> = MediatorLiveData<LeaderboardType?>().apply {
        fun update() {
            value = selectLeaderboardType(
                this@TrackerOverviewViewModel,
                teamFilterEnabled.value,
                leaderboard.value?.teamLeaderboard,
                leaderboard.value?.top20Leaderboard
            )
        }
        addSource(leaderboard) { update() }
        addSource(teamFilterEnabled) { update() }
    }
    /**
     * Follows whichever board activeTeam selected, so switching the filter can change the user's
     * own entry.
     */
    val selectedEntry: LiveData<LeaderboardEntry?> = activeTeam.map { it?.myEntry }
    /**
     * Taken from the team view board, which is separate from the team and top-20 boards that
     * activeTeam chooses between.
     */
    val teamMembers: LiveData<List<LeaderboardEntry>?> =
        leaderboard.map { it?.teamViewLeaderboard?.leaderboardEntries }

    /**
     * Derived from the stored progress state only; logged entries are not considered here, unlike
     * challengeState.
     */
    val participationStatus: LiveData<ProgressStatus?> = activity.map { statusOf(it) }

    /**
     * True while an entry is being sent; a second entry is blocked until it is done.
     */
    val hasBlockingFlag = MutableLiveData<Boolean?>(false)

    /**
     * True when the selected date already has an entry.
     */
    val hasPriorFlag: LiveData<Boolean?>

    /**
     * Its enabled LiveData is read by ActivityStateObserver.
     */
    val trackerSettings = ActivityConfiguration.featureToggle

    /**
     * The date new entries are logged for; null means today.
     */
    val selectedDate = MutableLiveData<Date?>(null)

    /**
     * The value typed into the overview's input field.
     */
    val inputValue = MutableLiveData<Double>()

    /**
     * Rebuilt on every activity emission. A null activity gives just [OVERVIEW].
     */
    val tabs: LiveData<List<TrackerTab>> = activity.map { activity ->
        val result = mutableListOf(TrackerTab.OVERVIEW)
        val content = activity?.content?.partnerContent
        // Either description is enough. A blank long description with a non-blank short one still
        // adds DESCRIPTION.
        if (!content?.longDescription.isNullOrBlank() || !content?.shortDescription.isNullOrBlank()) {
            result.add(TrackerTab.DESCRIPTION)
        }
        // A leaderboard object adds the tab even when it holds no entries.
        if (activity?.leaderboard != null) {
            result.add(TrackerTab.LEADERBOARD)
        }
        result
    }
    // endregion

    // region description and leaderboard pages
    val descriptionText: LiveData<String?> = partnerContent.map { it?.longDescription }
    /**
     * Read by the get-started dialog through descriptionLiveData.
     */
    val shortDescription: LiveData<String?> = partnerContent.map { it?.shortDescription }

    /**
     * Rebuilt when the active board or the team-filter visibility changes. activeTeam is passed as
     * both board arguments, so leaderboardState always uses it.
     */
    val leaderboardRows: LiveData<List<LeaderboardRowItem>?> = MediatorLiveData<List<LeaderboardRowItem>?>().apply {
        fun update() {
            value = leaderboardState(hideTeamFilter.value, activeTeam.value, activeTeam.value)
        }
        addSource(activeTeam) { update() }
        addSource(hideTeamFilter) { update() }
    }
    // endregion

    // region overview page
    private val percent: LiveData<Int> = MediatorLiveData<Int>().apply {
        // Recomputes on either the total or the goal. userStats turns a missing or non-positive
        // goal into 0.
        fun update() {
            value = userStats(progressValue.value, userCount.value)
        }
        addSource(progressValue) { update() }
        addSource(userCount) { update() }
    }

    val title: LiveData<String?> = details.map { it?.title }
    val targetName: LiveData<String?> = partnerContent.map { it?.amountUnit }
    /**
     * progress and percentCompleted both return the same percent object, so their observers always
     * see equal values.
     */
    val progress: LiveData<Int> get() = percent
    val percentCompleted: LiveData<Int> get() = percent
    val sectionVisible: LiveData<Boolean> = activity.map { it != null }
    val goalVisible: LiveData<Boolean> = activity.map { it?.activityTarget != null }
    /**
     * Only YesNoDaily activities show the daily section.
     */
    val dailyVisible: LiveData<Boolean> = taskType.map { it == TaskType.YesNoDaily }
    /**
     * Shown for trackable activities that are not numeric. A null task type also passes the second
     * check, so only canTrack decides it then.
     */
    val trackButtonVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update() {
            value = trackingModel.value?.canTrack == true && taskType.value != TaskType.AddAllNumbers
        }
        addSource(trackingModel) { update() }
        addSource(taskType) { update() }
    }
    /**
     * The mirror of trackButtonVisible. With canTrack true, exactly one of the input field and the
     * button is visible.
     */
    val inputVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update() {
            value = trackingModel.value?.canTrack == true && taskType.value == TaskType.AddAllNumbers
        }
        addSource(trackingModel) { update() }
        addSource(taskType) { update() }
    }
    /**
     * The privacy label can be tapped while the user may change who sees the progress.
     */
    val submitEnabled: LiveData<Boolean> get() = isVisible
    /**
     * The total comes first, then the unit if there is one. For example, 1234.5 and "km" give
     * "1,234.5 km", and no unit gives "1,234.5". A null total leaves the text null.
     */
    val totalText: LiveData<String?> = MediatorLiveData<String?>().apply {
        fun update() {
            value = progressValue.value?.let { total ->
                listOfNotNull(NumberFormat.getNumberInstance().format(total), targetName.value).joinToString(" ")
            }
        }
        addSource(progressValue) { update() }
        addSource(targetName) { update() }
    }
    val goalText: LiveData<String?> = partnerContent.map { it?.targetDescription }
    /**
     * Rounds to the nearest whole number with ties going up, so 12.5 gives 13. A null total gives
     * 0.
     */
    val totalCount: LiveData<Int> = progressValue.map { it?.roundToInt() ?: 0 }
    /**
     * A missing goal gives 0.
     */
    val goalCount: LiveData<Int> = userCount.map { it?.toInt() ?: 0 }
    val dailyText: LiveData<String?> = partnerContent.map { it?.strategyText }
    val entriesVisible: LiveData<Boolean> = entries.map { it.isNotEmpty() }
    /**
     * Formats the first entry's date, which is the newest given the sort order. An empty list
     * gives null.
     */
    val entriesHeader: LiveData<String?> = entries.map { list ->
        list.firstOrNull()?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it.activityStartDateUTC) }
    }
    /**
     * weeklyVisible and noteVisible cannot both be true, since a recurrence is either Weekly or
     * Monthly.
     */
    val weeklyVisible: LiveData<Boolean> = recurrence.map { it == Recurrence.Weekly }
    val noteVisible: LiveData<Boolean> = recurrence.map { it == Recurrence.Monthly }
    /**
     * The validation message shows while a numeric activity has a value of zero or less typed in.
     */
    val messageVisible: LiveData<Boolean> = inputValue.map { it != null && it <= 0.0 && taskType.value == TaskType.AddAllNumbers }

    /**
     * Entries are listed for activities that add numbers up; the other types show a calendar.
     */
    val isListVisible: Boolean
        get() = activity.value?.type == TaskType.AddAllNumbers
    // endregion

    // region tracker screen header
    val startVisible: LiveData<Boolean> = tabs.map { it.size > 1 }
    /**
     * completedVisible and headerVisible both depend only on whether an activity has loaded.
     */
    val completedVisible: LiveData<Boolean> = activity.map { it != null }
    val headerVisible: LiveData<Boolean> = activity.map { it != null }
    val subtitle: LiveData<String?> = partnerContent.map { it?.activityType }
    val progressVisible: LiveData<Boolean> get() = isVisible
    /**
     * Shows the reward's description; an activity without a reward gives null.
     */
    val counterText: LiveData<String?> = activity.map { it?.reward?.description }
    /**
     * True only while the repository reports LOADING.
     */
    val dividerVisible: LiveData<Boolean> = loadStatus.map { it == ResourceStatus.LOADING }
    // endregion

    // region GetStartedState
    override val startVisibleLiveData: LiveData<Boolean> = activity.map { it != null && !isJoined(it) }
    /**
     * The retry action shows only while the last load ended in ERROR.
     */
    override val retryVisibleLiveData: LiveData<Boolean> = loadStatus.map { it == ResourceStatus.ERROR }
    /**
     * Uses the stored progress state, so a one-time event counts as completed only once the server
     * marks it so.
     */
    override val completedVisibleLiveData: LiveData<Boolean> = participationStatus.map { it == ProgressStatus.COMPLETED }
    /**
     * These getters return the existing LiveData objects, so the get-started dialog and the
     * overview observe the same instances.
     */
    override val titleLiveData: LiveData<String?> get() = title
    override val descriptionLiveData: LiveData<String?> get() = shortDescription
    override val messageLiveData: LiveData<String?> get() = descriptionText
    override val actionLabelLiveData: LiveData<String?> = partnerContent.map { it?.buttonText }
    /**
     * isAvailable and isDismissible are fixed for this screen.
     */
    override val isAvailable = true
    override val isDismissible = false
    // endregion

    // region screen events
    private var showCompleted: (() -> Unit)? = null
    /**
     * Each slot holds one function. Registering again replaces the previous one, and an unset slot
     * turns the matching event into a no-op because it is invoked with `?.`.
     */
    private var showGetStarted: (() -> Unit)? = null
    private var trackScreenView: (() -> Unit)? = null

    /**
     * The observer is tied to owner's lifecycle. LiveData delivers its current value when owner
     * becomes active, so a status that is already ERROR calls the callback right away, and again
     * each time owner becomes active again.
     */
    fun onShowRenderingError(owner: LifecycleOwner, callback: () -> Unit) {
        loadStatus.observe(owner) {
            if (it == ResourceStatus.ERROR) callback()
        }
    }

    fun onShowCompleted(callback: () -> Unit) {
        showCompleted = callback
    }

    fun onShowGetStarted(callback: () -> Unit) {
        showGetStarted = callback
    }

    fun onTrackScreenView(callback: () -> Unit) {
        trackScreenView = callback
    }
    // endregion

    init {
        // Assigned here, not at its declaration, so it is set before refresh() runs. Initializers
        // and init blocks run in the order they appear, so entries and selectedDate already exist
        // at this point.
        hasPriorFlag = MediatorLiveData<Boolean?>().apply {
            fun update() {
                // A null selected date stands for today, read fresh on each recompute. For
                // example, an entry logged yesterday makes the flag false today.
                val day = selectedDate.value ?: Date()
                value = entries.value?.any { isSameDay(it.activityStartDateUTC, day) } == true
            }
            addSource(entries) { update() }
            addSource(selectedDate) { update() }
        }
        // Runs with the defaults declared in TrackerViewModel, since an override cannot declare
        // its own. The view registers its callbacks only after construction, so a result delivered
        // before then invokes nothing.
        refresh()
    }

    /**
     * Loads the activity again. When it arrives, the screen is told what to show: the completion
     * dialog, the get-started dialog for an activity not yet joined, or the overview.
     */
    override fun refresh(force: Boolean, onRefreshed: (() -> Unit)?) {
        // A null result skips all three screen events but still calls onRefreshed.
        repository.loadTrackerData(partnerUri, viewModelScope, force) { loaded ->
            if (loaded != null) {
                // The branches are checked in order. A completed one-time event shows the
                // completion dialog even if isJoined would be false.
                when {
                    // Only OneTimeEvent activities trigger the completion dialog here. A completed
                    // numeric activity falls through to the next checks.
                    statusOf(loaded) == ProgressStatus.COMPLETED && loaded.type == TaskType.OneTimeEvent ->
                        showCompleted?.invoke()
                    // A joined activity that is not a completed one-time event reports a screen
                    // view instead.
                    !isJoined(loaded) -> showGetStarted?.invoke()
                    else -> trackScreenView?.invoke()
                }
            }
            // Called once per load callback, whether or not data arrived, so the caller can stop a
            // refresh indicator.
            onRefreshed?.invoke()
        }
    }

    /**
     * Logs an entry for the selected date (today when none is selected). Numeric activities send
     * the typed value; the others count as done.
     */
    fun track(value: Double? = inputValue.value) {
        // Drops the call while a send is running. This check and the flag write below both happen
        // on the main thread.
        if (hasBlockingFlag.value == true) return
        // The date is captured before the send, so changing selectedDate during the send does not
        // affect it.
        val date = selectedDate.value ?: Date()
        // For numeric activities a null value returns here, before the flag is set, so nothing
        // stays blocked. Every other type sends 1.0 and ignores value.
        val amount = if (taskType.value == TaskType.AddAllNumbers) value ?: return else 1.0
        hasBlockingFlag.value = true
        // viewModelScope cancels this coroutine when the ViewModel is cleared.
        viewModelScope.launch {
            val success = repository.recordProgress(date, amount)
            if (success) {
                // The typed value is cleared only on success, so a failed send keeps it for
                // another try.
                inputValue.value = null
            }
            // The flag is released on failure too, so the user can send again.
            hasBlockingFlag.value = false
            // Reads the current task type after the send, not the one captured at the start.
            if (success && taskType.value == TaskType.OneTimeEvent) {
                showCompleted?.invoke()
            }
        }
    }

    /**
     * An activity counts as joined once it has progress, or when it offers no join link at all, so
     * activities that need no joining never show the get-started dialog.
     */
    private fun isJoined(activity: Activity2): Boolean =
        activity.activityProgress != null || activity.content.partnerContent?.joinActivityLink == null

    private fun statusOf(activity: Activity2?): ProgressStatus =
        when (activity?.activityProgress?.currentProgress?.progressState) {
            null, ActivityStatus.None, ActivityStatus.Removed -> ProgressStatus.NONE
            ActivityStatus.Completed -> ProgressStatus.COMPLETED
            else -> ProgressStatus.ONGOING
        }

    /**
     * Compares the two instants as numeric date text in the device's locale and time zone. For
     * example, 23:30 and 00:10 of the next local day give different text and so return false.
     */
    private fun isSameDay(first: Date, second: Date): Boolean =
        android.text.format.DateUtils.formatDateTime(getApplication<Application>(), first.time, android.text.format.DateUtils.FORMAT_NUMERIC_DATE) ==
            android.text.format.DateUtils.formatDateTime(getApplication<Application>(), second.time, android.text.format.DateUtils.FORMAT_NUMERIC_DATE)

    // region combined values
    /**
     * Progress is shown for joined activities that count something (not one-time events).
     */
    fun showProgress(taskType: TaskType?, progress: ActivityProgress?): Boolean =
        progress != null && taskType != null && taskType != TaskType.OneTimeEvent

    /**
     * Unlike statusOf, a one-time event counts as completed as soon as any entry is logged, before
     * the server state changes.
     */
    fun challengeState(progress: ActivityProgress?, taskType: TaskType?, count: Int?): ProgressStatus =
        when {
            progress == null -> ProgressStatus.NONE
            // With progress present, a one-time event with a count of 1 is COMPLETED; a count of
            // null or 0 falls through to the stored state.
            taskType == TaskType.OneTimeEvent && (count ?: 0) > 0 -> ProgressStatus.COMPLETED
            progress.currentProgress.progressState == ActivityStatus.Completed -> ProgressStatus.COMPLETED
            else -> ProgressStatus.ONGOING
        }

    /**
     * The team filter is offered on team activities that have a leaderboard page.
     */
    fun teamSelectionSummary(filter: Boolean?, isTeam: Boolean?, tabs: List<TrackerTab>?): Boolean =
        isTeam == true && filter != null && tabs?.contains(TrackerTab.LEADERBOARD) == true

    /**
     * The connect-a-device prompt shows while a link exists and no device is connected.
     */
    fun trackingSummary(tracking: DeviceTracking?, connected: Boolean?): Boolean =
        tracking?.connectYourDeviceLink != null && connected != true

    /**
     * A non-null entry wins over the board's own entry.
     */
    fun activeTeamEntry(type: LeaderboardType?, entry: LeaderboardEntry?): LeaderboardEntry? =
        entry ?: type?.myEntry

    /**
     * Weekly and monthly numeric goals show the period stats, unless the team filter hides them.
     */
    fun timeBasedReward(taskType: TaskType?, recurrence: Recurrence?, hide: Boolean?): Boolean =
        taskType == TaskType.AddAllNumbers &&
            (recurrence == Recurrence.Weekly || recurrence == Recurrence.Monthly) &&
            hide != false

    /**
     * Percent of the goal reached, 0 to 100; 0 without a goal.
     */
    fun userStats(score: Double?, goal: Long?): Int {
        // A goal of zero or less returns 0, which also prevents division by zero.
        if (score == null || goal == null || goal <= 0L) return 0
        // For example, score 37.5 and goal 50 give 75, score 120 and goal 100 give 120 clamped to
        // 100, and a negative score gives 0.
        return (score * 100.0 / goal).roundToInt().coerceIn(0, 100)
    }

    /**
     * Entries can be logged when the activity has an availability window and a tracking payload.
     */
    fun goalProgress(targeting: TargetingModel?, tracking: TrackingModel?): Boolean =
        targeting?.availability != null && tracking?.canTrack == true

    /**
     * True only when the team filter is not hidden and there is an entry to show.
     */
    fun entryState(hideFilter: Boolean?, entry: LeaderboardEntry?): Boolean =
        hideFilter != true && entry != null

    /**
     * Needs at least one connected device and the enabled flag exactly true; null counts as off.
     */
    fun deviceTrackingState(tracking: DeviceTracking?, enabled: Boolean?): Boolean =
        tracking?.userDevices?.isNotEmpty() == true && enabled == true

    /**
     * Manual tracking shows when the activity can be tracked and no device does it already.
     */
    fun trackingState(tracking: TrackingModel?, deviceTracked: Boolean?): Boolean =
        tracking?.canTrack == true && deviceTracked != true

    /**
     * Needs a loaded activity and either the feature toggle or the tracking flag set to true.
     */
    fun activityState(activity: Activity2?, featuresEnabled: Boolean?, tracking: Boolean?): Boolean =
        activity != null && (featuresEnabled == true || tracking == true)

    fun leaderboardState(hideFilter: Boolean?, active: LeaderboardType?, type: LeaderboardType?): List<LeaderboardRowItem>? {
        // type wins over active. With neither, the result is null, not an empty list.
        val board = type ?: active ?: return null
        val own = board.myEntry
        // Rows are matched to the user's entry by equals, so the highlight depends on
        // LeaderboardEntry's equality.
        val rows = board.leaderboardEntries.orEmpty().map { LeaderboardRowItem(it, it == own) }
        // Without the team filter, the user's own row is added when it is not among the top rows.
        return if (hideFilter == true && own != null && board.leaderboardEntries?.contains(own) != true) {
            // For example, with the top 20 listed and the user ranked 57th, 21 rows come back and
            // the last is the highlighted own row.
            rows + LeaderboardRowItem(own, true)
        } else {
            rows
        }
    }

    /**
     * Team size as "members / maximum", for example "3 / 5".
     */
    fun socialSummary(social: SocialTrackingModel?, members: List<LeaderboardEntry>?): String? {
        social ?: return null
        // Missing members count as zero, so maxTeamSize 5 and no member list give "0 / 5".
        return "${members?.size ?: 0} / ${social.maxTeamSize}"
    }

    /**
     * Each call wraps the same deviceTrackingEnabled object in a new AccountState.
     */
    fun accountState(): AccountState = AccountState(deviceTrackingEnabled)
    fun teamFlagLiveData(): LiveData<Boolean?> = teamTypeEnabled
    fun recurrenceLiveData(): LiveData<Recurrence?> = recurrence
    fun startProgressLiveData(): LiveData<Double?> = progressValue
    fun doubleListLiveData(): LiveData<List<Double>> = entryValues
    fun roundedCountLiveData(): LiveData<Int> = totalCount
    /**
     * The list is mapped on each call, so every call returns a new LiveData. For example, [2.0,
     * 4.0, 9.0] gives 5.0, and an empty list gives null rather than NaN.
     */
    fun averageLiveData(): LiveData<Double?> = entryValues.map { if (it.isEmpty()) null else it.average() }
    fun taskTypeLiveData(): LiveData<TaskType?> = taskType
    fun socialTrackingLiveData(): LiveData<SocialTrackingModel?> = socialTracking
    fun activityProgressLiveData(): LiveData<ActivityProgress?> = activityProgress
    fun cachedProgressLiveData(): LiveData<Double?> = userServerProgress
    fun cachedSumLiveData(): LiveData<Double?> = teamServerProgress
    fun sectionListLiveData(): LiveData<List<ProgressEntry>> = entries
    /**
     * Wraps the details value in a list of zero or one item, empty while details is null.
     */
    fun progressEntriesLiveData(): LiveData<List<ActivityContent>> = details.map { listOfNotNull(it) }
    fun dateFlagLiveData(): LiveData<Boolean?> = hasPriorFlag
    fun selectedDateLiveData(): LiveData<Date?> = selectedDate
    fun dateProgressListLiveData(): LiveData<List<ProgressEntry>> = entries
    fun deviceTrackingLiveData(): LiveData<DeviceTracking?> = deviceTrackingValue
    fun teamLeaderboardFlagLiveData(): LiveData<Boolean?> = teamFilterEnabled
    /**
     * The primary board is the team board and the secondary one the top 20, matching the argument
     * order selectLeaderboardType expects.
     */
    fun primaryLeaderboardLiveData(): LiveData<LeaderboardType?> = leaderboard.map { it?.teamLeaderboard }
    fun secondaryLeaderboardLiveData(): LiveData<LeaderboardType?> = leaderboard.map { it?.top20Leaderboard }
    fun trackingModelLiveData(): LiveData<TrackingModel?> = trackingModel
    fun partnerContentLiveData(): LiveData<PartnerContentModel?> = partnerContent
    /**
     * Asks the repository for its tracking-active LiveData on each call.
     */
    fun trackingFlagLiveData(): LiveData<Boolean> = repository.observeTrackingActive()

    companion object {
        // choiceTrue and choiceFalse turn a Boolean into a View visibility; GONE also removes the
        // view from layout.
        fun choiceTrue(): Int = View.VISIBLE
        fun choiceFalse(): Int = View.GONE

        // Null flags become false.
        fun buildActivityState(viewModel: TrackerOverviewViewModel, activity: Activity2?, accountLinked: Boolean?, isTeam: Boolean?): ActivityState =
            ActivityState(activity, accountLinked == true, isTeam == true)

        /**
         * Whether the period summary has something to show: a numeric, recurring activity with at
         * least one entry or a starting total.
         */
        fun buildProgressSummary(
            viewModel: TrackerOverviewViewModel,
            taskType: TaskType?,
            recurrence: Recurrence?,
            startProgress: Double?,
            values: List<Double>?,
            roundedCount: Int?,
            average: Double?
        ): Boolean? {
            // Without a task type or a recurrence the result is null, meaning the answer is not
            // yet known, which is distinct from false.
            if (taskType == null || recurrence == null) return null
            // Any one signal is enough. For example, an empty list with a starting total of 12.0
            // still counts as data.
            val hasData = !values.isNullOrEmpty() || (startProgress ?: 0.0) > 0.0 || (roundedCount ?: 0) > 0 || average != null
            // Recurrence.None rules the summary out even when there is data.
            return taskType == TaskType.AddAllNumbers && recurrence != Recurrence.None && hasData
        }

        /**
         * Team activities list at most maxTeamSize rows (when a maximum is set).
         */
        fun combineLeaderboardRows(viewModel: TrackerOverviewViewModel, social: SocialTrackingModel?, rows: List<LeaderboardRowItem>?): List<LeaderboardRowItem> {
            val all = rows.orEmpty()
            val max = social?.maxTeamSize ?: -1
            // For example, maxTeamSize 5 with 8 rows keeps the first 5. A null, zero or negative
            // maximum keeps all rows.
            return if (max > 0) all.take(max) else all
        }

        // The count is read from countValue's current value, which is unset unless countValue is
        // being observed.
        fun computeActivityProgress(viewModel: TrackerOverviewViewModel, progress: ActivityProgress?, taskType: TaskType?, percent: Int?): ActivityListItem =
            ActivityListItem(
                percent = percent ?: 0,
                isCompleted = viewModel.challengeState(progress, taskType, viewModel.countValue.value) == ProgressStatus.COMPLETED
            )

        fun computeTaskState(viewModel: TrackerOverviewViewModel, trackedOnDate: Boolean?, taskType: TaskType?): ProgressStatus =
            when {
                // No task type, or TaskType.None, means nothing can be tracked.
                taskType == null || taskType == TaskType.None -> ProgressStatus.NONE
                // Non-numeric activities are done for a date once it has an entry. Numeric ones
                // stay ONGOING because more values can be added on the same day.
                trackedOnDate == true && taskType != TaskType.AddAllNumbers -> ProgressStatus.COMPLETED
                else -> ProgressStatus.ONGOING
            }

        /**
         * The entries, newest first, while the activity has content; none otherwise.
         */
        fun mergeLists(viewModel: TrackerOverviewViewModel, contents: List<ActivityContent>?, entries: List<ProgressEntry>?): List<ProgressEntry> =
            if (contents.isNullOrEmpty()) emptyList() else entries.orEmpty().sortedWith(ProgressEntryComparator())

        fun buildDateRangeState(
            viewModel: TrackerOverviewViewModel,
            taskType: TaskType?,
            trackedOnDate: Boolean?,
            date: Date?,
            entries: List<ProgressEntry>?
        ): DateRangeDisplay {
            // Like hasPriorFlag, a null date means today. The filter uses the same local-day
            // comparison.
            val day = date ?: Date()
            val dayEntries = entries.orEmpty().filter { viewModel.isSameDay(it.activityStartDateUTC, day) }
            // Numeric activities can always log more. The other types are blocked once the day has
            // an entry.
            return DateRangeDisplay(
                date = day,
                entries = dayEntries,
                canTrack = taskType == TaskType.AddAllNumbers || trackedOnDate != true
            )
        }

        /**
         * The progress a connected device reported, while a device is connected and tracking is
         * on.
         */
        fun combineDeviceTracking(viewModel: TrackerOverviewViewModel, tracking: DeviceTracking?, enabled: Boolean?): Double? =
            if (viewModel.deviceTrackingState(tracking, enabled)) viewModel.cachedProgressLiveData().value else null

        // For example, with team true and both boards present the team board is chosen; with team
        // false and no top-20 board the team board is the fallback. A null flag picks the top-20
        // board first.
        fun selectLeaderboardType(viewModel: TrackerOverviewViewModel, team: Boolean?, primary: LeaderboardType?, secondary: LeaderboardType?): LeaderboardType? =
            if (team == true) primary ?: secondary else secondary ?: primary

        fun buildTrackingState(viewModel: TrackerOverviewViewModel, targeting: TargetingModel?, tracking: TrackingModel?): ActivitySummary? {
            // Without targeting there is no summary, even when tracking data exists.
            targeting ?: return null
            return ActivitySummary(targeting.availability, viewModel.goalProgress(targeting, tracking))
        }

        // The link prefers targetUrl and falls back to joinActivityLink. The button is enabled
        // only when enabled is true and tracking is not true.
        fun buildPartnerState(viewModel: TrackerOverviewViewModel, enabled: Boolean?, content: PartnerContentModel?, tracking: Boolean?): ActivityTrackerViewModel =
            ActivityTrackerViewModel(
                buttonText = content?.buttonText,
                link = content?.targetUrl ?: content?.joinActivityLink,
                enabled = enabled == true && tracking != true
            )
    }
    // endregion

    class ChallengeStateMapper : Function<Any?, Any?> {
        /**
         * Input must be a RewardModel or null; any other type makes the cast throw.
         */
        override fun apply(input: Any?): Any? {
            val reward = input as RewardModel?
            return reward?.description
        }
    }

    class BooleanChoiceMapper : Function<Any?, Any?> {
        /**
         * The cast is to non-null Boolean, so input must be a Boolean and never null.
         */
        override fun apply(input: Any?): Any? = if (input as Boolean) choiceTrue() else choiceFalse()
    }

    class ListNotEmptyMapper : Function<Any?, Any?> {
        /**
         * A null list and an empty list both give false.
         */
        override fun apply(input: Any?): Any? {
            val list = input as List<*>?
            return list?.isNotEmpty() == true
        }
    }

    /**
     * Each observer below writes into the shared result from the value that changed plus the
     * current `.value` of other LiveData. Those reads are only up to date while the other LiveData
     * is itself observed.
     */
    internal class ActivityProgressObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<ActivityProgress?> {
        /**
         * Recomputed only when progress changes; a task type change goes through
         * ActivityProgressStateObserver.
         */
        override fun onChanged(t: ActivityProgress?) {
            result.value = viewModel.showProgress(viewModel.taskType.value, t)
        }
    }

    internal class ActivityProgressStateObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<TaskType?> {
        /**
         * The counterpart of ActivityProgressFlagObserver: here the task type is new, and progress
         * and count are read.
         */
        override fun onChanged(taskType: TaskType?) {
            result.value = viewModel.challengeState(viewModel.activityProgress.value, taskType, viewModel.countValue.value)
        }
    }

    internal class EntryListObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<List<TrackerTab>?> {
        /**
         * EntryListObserver, ToggleObserver and BooleanListObserver each supply one of
         * teamSelectionSummary's three inputs fresh and read the other two.
         */
        override fun onChanged(tabs: List<TrackerTab>?) {
            result.value = viewModel.teamSelectionSummary(viewModel.teamFilterEnabled.value, viewModel.teamTypeEnabled.value, tabs)
        }
    }

    internal class ToggleObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        /**
         * enabled is the team flag and goes in as isTeam; the filter flag and tabs are read.
         */
        override fun onChanged(enabled: Boolean?) {
            result.value = viewModel.teamSelectionSummary(viewModel.teamFilterEnabled.value, enabled, viewModel.tabs.value)
        }
    }

    internal class BooleanListObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        /**
         * filter is the leaderboard filter value; the team flag and tabs are read.
         */
        override fun onChanged(filter: Boolean?) {
            result.value = viewModel.teamSelectionSummary(filter, viewModel.teamTypeEnabled.value, viewModel.tabs.value)
        }
    }

    internal class DeviceTrackingStateObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<DeviceTracking?> {
        /**
         * DeviceTrackingStateObserver and DeviceTrackingFlagObserver feed trackingSummary from
         * opposite sides.
         */
        override fun onChanged(tracking: DeviceTracking?) {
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
        /**
         * A new selected entry takes priority over the active board's own entry.
         */
        override fun onChanged(entry: LeaderboardEntry?) {
            result.value = viewModel.activeTeamEntry(viewModel.activeTeam.value, entry)
        }
    }

    internal class EntryTypeObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<LeaderboardType?> {
        /**
         * With no selected entry, the new board's own entry is used.
         */
        override fun onChanged(type: LeaderboardType?) {
            result.value = viewModel.activeTeamEntry(type, viewModel.selectedEntry.value)
        }
    }

    internal class ActivityObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<TaskType?> {
        /**
         * ActivityObserver, UserStatsObserver and ActivityFlagObserver each refresh
         * timeBasedReward when one of its three inputs changes.
         */
        override fun onChanged(t: TaskType?) {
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
        /**
         * ScoreObserver takes the new total and reads the goal; CountObserver does the reverse.
         * Both write userStats' 0 to 100 percent.
         */
        override fun onChanged(t: Double?) {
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
        /**
         * Takes the new tracking data and reads the current targeting.
         */
        override fun onChanged(t: TrackingModel?) {
            result.value = viewModel.goalProgress(viewModel.activityTargeting.value, t)
        }
    }

    class SessionPresentMapper : Function<Any?, Any?> {
        /**
         * Gives true when an availability window exists, false when it is null.
         */
        override fun apply(input: Any?): Any? {
            val window = input as AvailabilityWindow?
            return window != null
        }
    }

    class CollectionNotEmptyMapper : Function<Any?, Any?> {
        /**
         * Gives the same result as ListNotEmptyMapper: null and empty lists both give false.
         */
        override fun apply(input: Any?): Any? {
            val entries = input as List<*>?
            return entries != null && !entries.isEmpty()
        }
    }

    internal class EntryPresenceObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<LeaderboardEntry?> {
        /**
         * Takes the new entry and reads the team-filter visibility.
         */
        override fun onChanged(entry: LeaderboardEntry?) {
            result.value = viewModel.entryState(viewModel.hideTeamFilter.value, entry)
        }
    }

    internal class FilterEnabledObserver(
        private val result: MediatorLiveData<Boolean>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        /**
         * True only when the user has joined (status is not NONE) and the new flag is true. A null
         * status also counts as joined here.
         */
        override fun onChanged(t: Boolean?) {
            result.value = viewModel.participationStatus.value != ProgressStatus.NONE && t == true
        }
    }

    internal class PriorFlagObserver(
        private val result: MediatorLiveData<Boolean>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        /**
         * True when the new flag is set and no entry is being sent.
         */
        override fun onChanged(t: Boolean?) {
            result.value = viewModel.hasBlockingFlag.value != true && t == true
        }
    }

    internal class NotTrueFlagObserver(
        private val result: MediatorLiveData<Boolean>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            // True when the day already has an entry and the new flag is not true, so null counts
            // as false.
            val priorState = viewModel.hasPriorFlag.value == true
            result.value = t != true && priorState
        }
    }

    class NonBlankStringMapper : Function<Any?, Any?> {
        /**
         * A null or whitespace-only string gives false.
         */
        override fun apply(input: Any?): Any? {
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
        /**
         * Takes the new filter flag and reads the selected entry.
         */
        override fun onChanged(filter: Boolean?) {
            result.value = viewModel.entryState(filter, viewModel.selectedEntry.value)
        }
    }

    class ActivityDataMapper : Function<Any?, Any?> {
        /**
         * Pulls the reward from an activity; a null activity gives null.
         */
        override fun apply(input: Any?): Any? {
            val activity = input as Activity2?
            return activity?.reward
        }
    }

    class ActivityDataLeaderMapper : Function<Any?, Any?> {
        /**
         * Pulls the availability window from the activity's targeting; a missing activity or
         * targeting gives null.
         */
        override fun apply(input: Any?): Any? {
            val activity = input as Activity2?
            return activity?.targeting?.availability
        }
    }

    class LeaderboardDataMapper : Function<Any?, Any?> {
        /**
         * Takes the top-20 board only; the team board is not considered.
         */
        override fun apply(input: Any?): Any? {
            val leaderboard = input as Leaderboard?
            return leaderboard?.top20Leaderboard
        }
    }

    internal class DeviceTrackingObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<DeviceTracking?> {
        /**
         * Takes the new device data and reads the enabled flag, so a null flag gives false.
         */
        override fun onChanged(tracking: DeviceTracking?) {
            result.value = viewModel.deviceTrackingState(tracking, viewModel.deviceTrackingEnabled.value)
        }
    }

    internal class ActivityProgressFlagObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<ActivityProgress?> {
        /**
         * Takes the new progress and reads the task type and entry count.
         */
        override fun onChanged(t: ActivityProgress?) {
            result.value = viewModel.challengeState(t, viewModel.taskType.value, viewModel.countValue.value)
        }
    }

    internal class RecordStatsObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<TrackingModel?> {
        /**
         * RecordStatsObserver and RecordFlagObserver feed trackingState from opposite sides:
         * manual tracking hides while a device is tracking.
         */
        override fun onChanged(t: TrackingModel?) {
            result.value = viewModel.trackingState(t, viewModel.deviceTrackingEnabled.value)
        }
    }

    internal class RecordFlagObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        /**
         * Takes the new device flag and reads the current tracking data.
         */
        override fun onChanged(t: Boolean?) {
            result.value = viewModel.trackingState(viewModel.trackingModel.value, t)
        }
    }

    internal class ActivityStateObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<Boolean?> {
        /**
         * Takes the new tracking flag and reads the activity and the feature toggle's current
         * value.
         */
        override fun onChanged(t: Boolean?) {
            result.value = viewModel.activityState(viewModel.activity.value, viewModel.trackerSettings.enabled.value, t)
        }
    }

    class LeaderboardIdMapper : Function<Any?, Any?> {
        /**
         * A null board or a board without a type gives null.
         */
        override fun apply(input: Any?): Any? {
            val board = input as Leaderboard?
            return board?.type?.id
        }
    }

    class LeaderboardTypeMapper : Function<Any?, Any?> {
        /**
         * Gives the board's type itself rather than its id.
         */
        override fun apply(input: Any?): Any? {
            val board = input as Leaderboard?
            return board?.type
        }
    }

    internal class LeaderboardTypeObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<LeaderboardType?> {
        /**
         * The new type is passed as leaderboardState's preferred board, with the active board only
         * as a fallback.
         */
        override fun onChanged(type: LeaderboardType?) {
            result.value = viewModel.leaderboardState(viewModel.hideTeamFilter.value, viewModel.activeTeam.value, type)
        }
    }

    internal class SummaryObserver(
        private val result: MediatorLiveData<Any?>,
        private val viewModel: TrackerOverviewViewModel
    ) : Observer<SocialTrackingModel?> {
        /**
         * Takes the new social data and reads the team members. Null social data gives null text.
         */
        override fun onChanged(t: SocialTrackingModel?) {
            result.value = viewModel.socialSummary(t, viewModel.teamMembers.value)
        }
    }
}
