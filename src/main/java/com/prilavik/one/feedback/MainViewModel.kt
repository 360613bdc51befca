package com.prilavik.one.feedback

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.briribex.one.activities.dataaccess.ActivityDataSource
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.dataaccess.models.Category
import com.briribex.one.common.BadgeCounter
import com.briribex.one.common.ResourceStatus
import com.briribex.one.common.TimestampStore
import com.briribex.one.common.models.ApprovedDomains
import com.briribex.one.common.models.TabSettings
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.engine.microapps.card.CardRepository
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.R
import com.prilavik.one.chat.dataaccess.ChatStatusHolder
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.features.UserData
import com.prilavik.one.main.view.ui.AnimatorCallback
import com.prilavik.one.notificationcenter.UnreadState
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.direct
import org.kodein.di.instance

class MainViewModel(app: Application) : AndroidViewModel(app), DIAware {
    override val di by closestDI()

    private val brandPalette: BadgeCounter by instance()
    private val cardRepository: CardRepository by instance()

    private val cardFeed =
        cardRepository.getFeed(CardRepository.CardStream.LoadingStream)
    private val localSettings: TimestampStore by instance()
    private val notificationCenterSettings: UnreadState by instance()

    val loadingCards: LiveData<List<Card2>> = cardFeed.cards

    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failed refresh from cancelling the other coroutines in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)
    private val mutex = Mutex()

    private val activitiesRepositoryLiveData: LiveData<ActivityDataSource?>
    private var activityDataSource: ActivityDataSource? = null

    // region Activities

    init {
        val source = MediatorLiveData<ActivityDataSource?>()
        // Either input change reloads the data source together with the latest value of the other input
        source.addSource(StartupDataManager.myActivitiesEnabled) { isEnabled ->
            viewModelScope.launch {
                source.value = loadActivityDataSource(isEnabled, StartupDataManager.approvedDomains.value)
            }
        }
        source.addSource(StartupDataManager.approvedDomains) { approvedDomains ->
            viewModelScope.launch {
                source.value = loadActivityDataSource(StartupDataManager.myActivitiesEnabled.value, approvedDomains)
            }
        }

        // distinctUntilChanged stops the switchMaps below from re-subscribing each time the cached
        // instance is returned again.
        activitiesRepositoryLiveData = source.distinctUntilChanged()
    }

    private val activitiesEmpty: LiveData<Boolean> =
        activitiesRepositoryLiveData.switchMap { ads -> ads?.isEmpty ?: MutableLiveData() }
    val activities: LiveData<List<Activity2>> =
        activitiesRepositoryLiveData.switchMap { ads -> ads?.observeActivities() ?: MutableLiveData() }
            .distinctUntilChanged()
    val activitiesByCategory: LiveData<Map<String, List<Activity2>>> =
        activitiesRepositoryLiveData.switchMap { ads -> ads?.observeActivitiesByCategory() ?: MutableLiveData() }
            .distinctUntilChanged()
    val categories: LiveData<List<Category>> =
        activitiesRepositoryLiveData.switchMap { ads -> ads?.observeCategories()?.asLiveData() ?: MutableLiveData() }
    private val activitiesLoading: LiveData<Boolean> =
        activitiesRepositoryLiveData.switchMap { ads -> ads?.observeLoading() ?: MutableLiveData() }

    val showEmptyHub: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Each source callback recomputes from its own new value plus the latest values of the
        // other three.
        fun showEmpty(myActivitiesEnabled: Boolean?, activitiesLoading: Boolean?, activitiesByCategory: Map<String, List<Activity2>>?, activities: List<Activity2>?): Boolean =
            myActivitiesEnabled == true
                    && activitiesLoading == true
                    && !activitiesByCategory.isNullOrEmpty()
                    && activities.isNullOrEmpty()

        addSource(StartupDataManager.myActivitiesEnabled) { value = showEmpty(it, activitiesLoading.value, activitiesByCategory.value, activities.value) }
        addSource(activitiesLoading) { value = showEmpty(StartupDataManager.myActivitiesEnabled.value, it, activitiesByCategory.value, activities.value) }
        addSource(activitiesByCategory) { value = showEmpty(StartupDataManager.myActivitiesEnabled.value, activitiesLoading.value, it, activities.value) }
        addSource(activities) { value = showEmpty(StartupDataManager.myActivitiesEnabled.value, activitiesLoading.value, activitiesByCategory.value, it) }
    }

    val showLoadingActivities: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Unknown emptiness (null) counts as not loading.
        fun showLoading(myActivitiesEnabled: Boolean?, activitiesLoading: Boolean?, activitiesEmpty: Boolean?): Boolean =
            myActivitiesEnabled == true
                    && activitiesLoading == true
                    && activitiesEmpty == false

        addSource(StartupDataManager.myActivitiesEnabled, { value = showLoading(it, activitiesLoading.value, activitiesEmpty.value) })
        addSource(activitiesLoading, { value = showLoading(StartupDataManager.myActivitiesEnabled.value, it, activitiesEmpty.value) })
        addSource(activitiesEmpty, { value = showLoading(StartupDataManager.myActivitiesEnabled.value, activitiesLoading.value, it) })
    }

    // endregion

    // region MyTask

    private val emptyCardFeed =
        cardRepository.getFeed(CardRepository.CardStream.EmptyStream)

    val emptyCards: LiveData<List<Card2>> = emptyCardFeed.cards

    val hubCardCount = MediatorLiveData<Int>().apply {
        addSource(StartupDataManager.tabSettings) {
            updateHubCardCount(this, emptyCards.value, it)
        }
        addSource(emptyCards) {
            updateHubCardCount(this, it, StartupDataManager.tabSettings.value)
        }
    }

    // endregion

    private val activitiesUiState: LiveData<ResourceStatus> =
        activitiesRepositoryLiveData.switchMap { ads -> ads?.uiState ?: MutableLiveData() }

    val feedLoading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(cardFeed.status) {
            updateFeedLoading(this, it, activitiesUiState.value)
        }
        addSource(activitiesUiState) {
            updateFeedLoading(this, cardFeed.status.value, it)
        }
    }

    val isActivitiesLoading: LiveData<Boolean> = activitiesUiState.map { it == ResourceStatus.LOADING }

    val isEmptyFeedLoading: LiveData<Boolean> = emptyCardFeed.status.map { it == ResourceStatus.LOADING }

    // Not used by this view model itself
    val sharedFlag = MutableLiveData<Boolean>()

    val chatCount: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(StartupDataManager.chatEnabled) {
            // Chat count is 0 unless chat is enabled.
            value = if (it == true) ChatStatusHolder.statusText.value else 0
        }
        addSource(ChatStatusHolder.statusText) {
            value = if (StartupDataManager.startupData?.enableChat == true) it else 0
        }
    }

    private val searchEnabled: LiveData<Boolean> = StartupDataManager.searchEnabled

    private val highlightFlag = MutableLiveData<Boolean>()

    // Animates between the primary color and white whenever the highlight flag changes
    private val highlightColor = AnimatedColorLiveData().apply {
        addSource(highlightFlag) {
            // lastColorTarget is only set when an animation ends, so repeats of the finished
            // target are skipped.
            if (this@MainViewModel.lastColorTarget != it) {
                animateHighlightColor(this, it)
            }
        }
    }

    val badgeCount: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(brandPalette.unreadCount) {
            updateBadgeCount(this, it, highlightFlag.value, highlightColor.value)
        }
        addSource(highlightFlag) {
            updateBadgeCount(this, brandPalette.unreadCount.value, it, highlightColor.value)
        }
        addSource(highlightColor) {
            updateBadgeCount(this, brandPalette.unreadCount.value, highlightFlag.value, it)
        }
    }

    val tabsVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(highlightFlag) {
            updateTabsVisible(this, StartupDataManager.tabSettings.value, it)
        }
        addSource(StartupDataManager.tabSettings) {
            updateTabsVisible(this, it, highlightFlag.value)
        }
    }

    /**
     * The hub is the tab selected at start.
     */
    val selectedTabId = MutableLiveData<Int>().apply { value = R.id.item_hub }

    private val searchTabIds = arrayOf(R.id.item_hub, R.id.item_notifications)
    private val chatTabIds = arrayOf(R.id.item_chat)

    val searchTabVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(searchEnabled) {
            updateTabVisibility(this, searchTabIds, it, selectedTabId.value)
        }
        addSource(selectedTabId) {
            updateTabVisibility(this, searchTabIds, searchEnabled.value, it)
        }
    }

    val chatTabVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(ChatStatusHolder.unreadCount) {
            updateTabVisibility(this, chatTabIds, it, selectedTabId.value)
        }
        addSource(selectedTabId) {
            updateTabVisibility(this, chatTabIds, ChatStatusHolder.unreadCount.value, it)
        }
    }

    val timedTabVisible: LiveData<Boolean> = selectedTabId.map {
        // With no stored timestamp the tab stays hidden, since Instant.MAX is never reached. The
        // time is checked only when the selected tab changes.
        val hideUntil = localSettings.timestamp ?: Instant.MAX
        return@map it == R.id.item_hub && hideUntil <= Instant.now()
    }

    var lastColorTarget: Boolean? = null

    val notificationsUnread: LiveData<Boolean>
        get() = notificationCenterSettings.unread
    val profileImage: LiveData<Drawable?>
        get() = UserData.getProfileImageData()

    /**
     * This reads the current value, which stays null until a data source has been loaded and
     * emitted, and then no refresh happens.
     */
    fun refreshActivities() {
        viewModelScope.launch {
            activitiesRepositoryLiveData.value?.refresh()
        }
    }

    fun refreshHub() {
        scope.launch {
            cardFeed.refresh()
        }

        viewModelScope.launch {
            // This uses the cached field, so it works even when the LiveData has no observers.
            activityDataSource?.refresh()
        }
    }

    fun refreshTasks() {
        scope.launch {
            emptyCardFeed.refresh()
        }
    }
    private suspend fun loadActivityDataSource(
        isEnabled: Boolean?,
        approvedDomains: ApprovedDomains?
    ): ActivityDataSource? {
        mutex.withLock {
            // The first data source built is cached for the rest of this view model's life, so
            // later input changes, even disabling activities, return the same instance. The mutex
            // keeps the two source callbacks from each creating one.
            activityDataSource?.let { return it }

            if (isEnabled != true) return null

            // Returns null without caching, so a later approved-domains emission retries the load.
            if (approvedDomains?.briribexONEGateway == null) {
                CrashLogger.error("Approved domains not present (yet), but myActivitiesEnabled is true")
                return null
            }

            // The new source is cached and refreshed while still holding the lock.
            return di.direct.instance<ActivityDataSource>().also {
                activityDataSource = it
                it.refresh()
            }
        }
    }

    private fun isTasksHidden(it: TabSettings) =
        it.tasks?.hidden == true

    private fun updateHubCardCount(
        target: MutableLiveData<Int>,
        cards: List<Card2>?,
        tabSettings: TabSettings?
    ) {
        // With tasks hidden or no cards the count is 0, otherwise it is the list size, for example
        // 3 cards gives 3.
        val new = if (tabSettings?.let { isTasksHidden(it) } == true || cards == null) 0 else cards.size

        // Assigning only on change avoids redundant emissions to observers.
        if (target.value != new) {
            target.value = new
        }
    }

    private fun updateFeedLoading(
        target: MutableLiveData<Boolean>,
        cardStatus: ResourceStatus?,
        activitiesStatus: ResourceStatus?
    ) {
        // Null statuses count as not loading, so the feed shows loading when either stream is
        // LOADING.
        target.value = cardStatus == ResourceStatus.LOADING || activitiesStatus == ResourceStatus.LOADING
    }

    private fun updateTabsVisible(
        target: MutableLiveData<Boolean>,
        tabSettings: TabSettings?,
        highlighted: Boolean?
    ) {
        // Tabs are hidden while highlighted and when no tab settings are known.
        val new = highlighted != true && tabSettings?.anyVisible == true

        if (target.value != new) {
            target.value = new
        }
    }

    private fun updateBadgeCount(
        target: MutableLiveData<Int>,
        unreadCount: Int?,
        highlighted: Boolean?,
        color: Int?
    ) {
        val count = unreadCount ?: return
        // A running color animation overrides the count. After it ends the color is null, so a
        // highlighted badge shows -1 and an unhighlighted one shows the unread count. A null
        // unread count emits nothing.
        val newCount = color ?: if (highlighted == true) -1 else count

        if (target.value != newCount) {
            target.value = newCount
        }
    }

    private fun updateTabVisibility(
        target: MutableLiveData<Boolean>,
        tabs: Array<Int>,
        enabled: Boolean?,
        selectedTab: Int?,
        prefixBool: Boolean? = null
    ) {
        // The tab shows only when enabled and the selected tab is one of the given ids, for
        // example search enabled with the hub selected gives true.
        val new = enabled == true && prefixBool != true && selectedTab != null && selectedTab in tabs

        if (target.value != new) {
            target.value = new
        }
    }

    private fun animateHighlightColor(target: AnimatedColorLiveData, highlighted: Boolean?) {
        val startupData = StartupDataManager.startupData
        // Without a primary color no animation runs and lastColorTarget stays unchanged.
        val primaryColor = startupData?.appStyle?.primaryColor?.toColorInt() ?: return
        highlighted ?: return
        // Cancelling also runs the old animator's end listener, which clears the color and records
        // the old target before the new animation starts.
        target.animator?.cancel()
        // Highlighting fades from the primary color to white; unhighlighting fades from white back
        // to the primary color.
        val start = if (highlighted) primaryColor else Color.WHITE
        val end = if (!highlighted) primaryColor else Color.WHITE
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), start, end).apply {
            duration = 250
            addUpdateListener {
                target.value = it.animatedValue as Int
            }
            addListener(object: AnimatorCallback {
                override fun onAnimationEnd(animation: Animator?) {
                    // Clearing the color hands the badge back to the count or -1 logic.
                    target.value = null
                    this@MainViewModel.lastColorTarget = highlighted
                }
            })
        }
        animator.start()
        target.animator = animator
    }

    /**
     * Holds the running animator so the next highlight change can cancel it.
     */
    private class AnimatedColorLiveData : MediatorLiveData<Int>() {
        var animator: Animator? = null
    }
}
