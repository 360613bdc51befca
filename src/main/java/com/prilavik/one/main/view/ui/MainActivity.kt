/*
 * Hosts the app's main tabbed screen: a view pager of tab fragments with bottom navigation, a
 * custom action bar, an offline banner, an inline feedback prompt and a slide-in search overlay.
 * onCreate wires everything in order: it inflates the layout, builds the toolbar, then attaches
 * the pager adapter, so the lazy pager and adapter are created only after the content view exists.
 * MainViewModel LiveData drives the tab badges, button visibility, selected tab and navigation
 * visibility through observers, several of them small nested classes. Snackbar messages from
 * MessageDispatcher are observed only between onResume and onPause, and each shown message is
 * reported back to the dispatcher as dismissed.
 */
package com.prilavik.one.main.view.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.briribex.one.common.BrandPalette
import com.briribex.one.common.IPushNotificationUtils
import com.briribex.one.common.ITenantSettings
import com.briribex.one.common.LogSender
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.shared.error.ErrorType
import com.briribex.onemobile.telemetry.IInsightsLogger
import com.prilavik.one.R
import com.prilavik.one.activities.AppFieldContainerActivity
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.chat.view.ui.CreateConversationActivity
import com.prilavik.one.common.models.SnackMessageModel
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.features.UserData
import com.prilavik.one.binding.ActionbarLayoutBinding
import com.prilavik.one.binding.MainActivityBinding
import com.prilavik.one.categories.MainTabAdapter
import com.prilavik.one.feedback.FeedbackViewModel
import com.prilavik.one.feedback.MainViewModel
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils.dpToPx
import com.prilavik.one.profile.view.ui.ProfileActivity
import com.prilavik.one.search.view.ui.SearchFragment
import com.prilavik.one.search.view.ui.SearchHost
import com.prilavik.one.utils.AppIconManager
import com.prilavik.one.utils.PermissionsDelegate
import com.prilavik.one.zendesk.view.ui.ZendeskActivity
import kotlinx.android.synthetic.main.actionbar_layout.view.*
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.launch
import org.kodein.di.instance

class MainActivity : AppFieldContainerActivity(), PermissionsDelegate.HasPermissionsDelegate, SearchHost, Refreshable {
    /**
     * Lazy, so the delegate is obtained only on first use, once the activity is fully constructed.
     */
    private val permissionsDelegate by lazy {
        PermissionsDelegate.getInstance(this)
    }

    /**
     * Inflated into pager_wrapper without attaching, then added by hand, which requires the
     * content view to be set before first access.
     */
    private val pager by lazy {
        (layoutInflater.inflate(R.layout.main_tab_pager, pager_wrapper, false) as ViewPager)
                .also {
                    pager_wrapper.addView(it)
                    // Keeps up to four pages on each side of the current one alive, so switching
                    // tabs does not recreate their fragments.
                    it.offscreenPageLimit = 4
                }
    }

    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Reads pager, appbar and navigation, so first access must come after setContentView. onCreate
     * triggers it when assigning the adapter.
     */
    private val pagerAdapter: MainTabAdapter by lazy {
        MainTabAdapter(this,
                supportFragmentManager,
                activityViewModel,
                pager,
                appbar,
                navigation) {
            // Expand the app bar again shortly afterwards
            appbar.postDelayed({ appbar.setExpanded(true, true) }, 250)
        }
    }

    /**
     * Uses the same default key as mainViewModel, so both properties return one MainViewModel
     * instance for this activity.
     */
    private val activityViewModel: MainViewModel by viewModels()

    private val feedbackViewModel: FeedbackViewModel by viewModels()

    private val snackObserver: Observer<SnackMessageModel?> by lazy {
        // Null values are ignored. Tapping the action runs the message's own action and then
        // removes it from the dispatcher. Other dismissals are handled by SnackDismissCallback.
        Observer<SnackMessageModel?> { data ->
            data ?: return@Observer
            Snackbar.make(root, data.text, data.delay)
                    .setActionTextColor(0xFF0099CC.toInt())
                    .addCallback(SnackDismissCallback(data))
                    .setAction(data.actionTitle) {
                        data.action()
                        MessageDispatcher.dismissMessage(data)
                    }
                    .show()
        }
    }

    /**
     * Resolved lazily through Kodein on first use.
     */
    private val pushNotificationUtils: IPushNotificationUtils by instance()

    private val insightsLogger: IInsightsLogger by instance()

    private val tenantSettings: ITenantSettings by instance()
    private val brandPalette: BrandPalette by instance()
    private val logSender: LogSender by instance()

    private lateinit var binding: MainActivityBinding
    private var actionBar: ActionBar? = null
    /**
     * Badge views currently attached to a bottom navigation item, or null when hidden. Only
     * updateBadge replaces them, through its setter.
     */
    private var chatBadge: TextView? = null
    private var notificationBadge: TextView? = null
    private var taskBadge: TextView? = null
    /**
     * Created in onCreate. The null-safe calls elsewhere skip the banner if they run before that.
     */
    private var contentController: OfflineBanner? = null

    private fun showStartupDialog() {
        AppIconManager.askToChangeIcon(this)
    }

    /**
     * Runs the button setup every time, so the click listener is reinstalled even when the button
     * is being hidden.
     */
    private fun setupAddChatButton(binding: ActionbarLayoutBinding, hasAddRights: Boolean) {
        val addChatButton = binding.addChatButton
        setButtonVisibility(addChatButton, hasAddRights,
                AddChatButtonSetup(this, addChatButton)::run)
    }

    private fun setupProfileButton(binding: ActionbarLayoutBinding) {
        binding.avatarView.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java).apply {
                // Uses -1 as the profile id when no user id is known.
                putExtra("com.prilavik.one.EXTRA_PROFILE_ID", UserData.oneUserId ?: -1L)
                putExtra("com.prilavik.one.EXTRA_PROFILE_TYPE", ProfileType.USER)
            })
        }
        // Null drawables are skipped, so the avatar keeps its last image until a new one arrives.
        activityViewModel.profileImage.observe(this, AddChatIconObserver(binding))
    }

    private fun ensurePushNotifications() {
        // The prompt is shown only when the push utilities report their data as ready. Otherwise
        // nothing is asked.
        if (pushNotificationUtils.isDataReady) {
            AlertDialog.Builder(this)
                    .setTitle(com.briribex.one.profile.models.R.string.PushNotifications_UseQuestion)
                    .setPositiveButton(com.briribex.one.profile.models.R.string.Yes
                    ) { _: DialogInterface, _: Int ->
                        lifecycleScope.launch {
                            pushNotificationUtils.setRunning(true)
                        }
                    }
                    .setNegativeButton(com.briribex.one.profile.models.R.string.No
                    ) { _: DialogInterface, _: Int ->
                        lifecycleScope.launch {
                            pushNotificationUtils.setRunning(false)
                        }
                    }
                    .create()
                    .show()
        }
    }

    private fun setupSearchButton(binding: ActionbarLayoutBinding, hasSync: Boolean) {
        val searchButton = binding.searchButton
        setButtonVisibility(searchButton, hasSync, SearchButtonSetup(this, searchButton)::run)
    }

    /**
     * Runs executeSetup first and only then applies the visibility: VISIBLE when isVisible is
     * true, GONE otherwise.
     */
    private fun setButtonVisibility(button: ImageButton, isVisible: Boolean,
                                    executeSetup: () -> Unit) {
        executeSetup()
        button.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Returns whatever the adapter's getItem gives for the pager's current index.
     */
    private fun currentFragment(): Fragment {
        val index = pager.currentItem
        return pagerAdapter.getItem(index)
    }

    /**
     * Places the badge at the top of the item, centred horizontally, then shifted 11dp toward the
     * end and 10dp down.
     */
    private fun createBadgeView(itemView: BottomNavigationItemView): TextView {
        val layout = layoutInflater.inflate(R.layout.badge, itemView,
                false) as TextView

        var margin = dpToPx(11)
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        params.marginStart = margin

        margin = dpToPx(10)
        params.topMargin = margin

        itemView.addView(layout, params)

        return layout
    }

    /**
     * Without animation, the visibility changes at once and onDone runs synchronously. With
     * animation, the layout fades to alpha 1 or 0 and onDone runs when the fade ends.
     */
    private fun setFeedbackVisible(visible: Boolean, animate: Boolean,
                                   onDone: ((() -> Unit))?) {
        if (!animate) {
            binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
            if (onDone != null) {
                onDone()
            }

            return
        }

        val alpha = if (visible) 1.0f else 0.0f
        // When showing, the layout must be visible at alpha 0 first, otherwise the fade-in would
        // not be seen.
        if (visible) {
            binding.contentLayout.alpha = 0f
            binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }

        binding.contentLayout.animate().alpha(alpha)
                .setListener(object : AnimatorCallback {
                    override fun onAnimationEnd(animation: Animator) {
                        // When hiding, the view becomes GONE only after the fade-out finishes, so
                        // the animation stays visible.
                        if (!visible) {
                            binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
                        }
                        if (onDone != null) {
                            onDone()
                        }
                    }
                })
    }


    /**
     * Sets up the components of the app bar.
     */
    @SuppressLint("InflateParams")
    private fun setupActionBar() {
        // Without a support action bar, nothing is set up, including the profile button and all
        // action bar observers.
        val actionBar = actionBar ?: return

        // The observed integer is used directly as the ARGB background colour of the bar.
        activityViewModel.badgeCount.observe(this, ActionBarColorObserver(actionBar))

        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(false)

        // Inflated with no parent, which is why the InflateParams lint warning is suppressed. The
        // custom view is then sized to fill the bar.
        val binding = ActionbarLayoutBinding.inflate(layoutInflater, null, false)
        actionBar.setCustomView(binding.root, ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
        ))

        binding.setViewModel(brandPalette)
        binding.setLifecycleOwner(this)
        // Blank or null logo ids are skipped. Others are loaded into the company_logo view of this
        // custom view.
        StartupDataManager.companyLogo.observe(this, CompanyLogoObserver(actionBar, this))

        activityViewModel.searchTabVisible.observe(this, SearchButtonVisibilityObserver(binding, this))

        activityViewModel.chatTabVisible.observe(this, AddChatButtonVisibilityObserver(binding, this))

        setupProfileButton(binding)
    }

    private fun setupFeedbackBindings() {
        binding.setMainViewModel(feedbackViewModel)
        binding.setMainHandler(FeedbackClickHandler())

        binding.setLifecycleOwner(this)

        // This path changes visibility without animation. A null value counts as hidden.
        activityViewModel.timedTabVisible.observe(this, Observer<Boolean> { visible ->
            setFeedbackVisible(visible ?: false, animate = false, onDone = null)
        })

        // Once the feedback has been acknowledged, both answer buttons are disabled.
        feedbackViewModel.getAcknowledged().observe(this, Observer<Boolean> { enabled ->
            binding.rightButton.isEnabled = !enabled
            binding.leftButton.isEnabled = !enabled
        })

        // After a positive answer, the prompt waits 2000 ms, fades out, and then resets the
        // feedback model.
        feedbackViewModel.setOnPositive {
            binding.contentLayout.postDelayed({
                setFeedbackVisible(visible = false, animate = true,
                        onDone = { feedbackViewModel.reset() })
            }, 2000)
        }

        feedbackViewModel.setOnNegativeFeedback {
            // Ask the Play store for a review here
            val manager = ReviewManagerFactory.create(this)
            val task = manager.requestReviewFlow()
            // Success launches the in-app review flow. Any failure is only logged, with nothing
            // shown to the user.
            task.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    val reviewInfo = request.result

                    manager.launchReviewFlow(this, reviewInfo)
                } else {
                    insightsLogger.logError(ErrorType.APPLICATION,
                            "An error occurred when launching app review flow", request.exception)
                }
            }
        }

        feedbackViewModel.setOnDone {
            // Zendesk opens only when the setting is exactly true. Null or false falls back to the
            // log-sending prompt.
            if (tenantSettings.zenDeskEnabled.value == true) {
                startActivity(Intent(this, ZendeskActivity::class.java))
            } else {
                lifecycleScope.launch {
                    val error = logSender.promptUserToSendLogs(
                            this@MainActivity)

                    // Only the two listed failures produce a toast. Every other result is silent.
                    @StringRes val resId = when (error) {
                        LogSender.LogSendResult.NO_APP_INSTALLED_ERROR -> com.briribex.one.profile.models.R.string.NoEmailApp_Error
                        LogSender.LogSendResult.IO_ERROR -> com.briribex.one.profile.models.R.string.CouldNotCreateLog
                        else -> null
                    }

                    if (resId != null) {
                        Toast.makeText(this@MainActivity, resId, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Called last, after all callbacks are registered, so the model starts from its initial
        // state.
        feedbackViewModel.reset()
    }

    private fun setupToolbar() {
        // Set toolbar items
        if (actionBar == null) {
            setSupportActionBar(toolbar)
            actionBar = supportActionBar
        }

        setupActionBar()
    }

    /**
     * Adds 56dp of bottom padding when visible, for example, so the pager content is not covered
     * by the navigation bar, and removes it when hidden.
     */
    private fun setNavigationVisible(visible: Boolean) {
        // If the navigation is hidden, remove its height from the parent view
        pager_wrapper.setPaddingRelative(
                pager_wrapper.paddingLeft,
                pager_wrapper.paddingTop,
                pager_wrapper.paddingRight,
                if (visible) dpToPx(56) else 0)
        navigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    class SearchButtonVisibilityObserver(private val binding: ActionbarLayoutBinding,
                                         private val activity: MainActivity) :
            Observer<Boolean> {
        /**
         * Called when [MainViewModel.sessionState] changes
         *
         * @see MainViewModel.sessionState
         */
        override fun onChanged(it: Boolean) {
            // Reinstalls the search click listener and shows the button when the value is true, or
            // hides it when false.
            activity.setupSearchButton(binding, it)
        }
    }

    class AddChatIconObserver(private val binding: ActionbarLayoutBinding) : Observer<Drawable?> {
        override fun onChanged(t: Drawable?) {
            if (t != null) {
                binding.avatarView.setImageDrawable(t)
            }
        }
    }

    class AddChatButtonVisibilityObserver(private val binding: ActionbarLayoutBinding,
                                          private val activity: MainActivity) :
            Observer<Boolean> {
        override fun onChanged(it: Boolean) {
            // A true value shows the add-chat button. Its click opens CreateConversationActivity
            // through refresh().
            activity.setupAddChatButton(binding, it)
        }
    }

    class ActionBarColorObserver(private val actionBar: ActionBar) : Observer<Int?> {
        override fun onChanged(color: Int?) {
            color ?: return
            actionBar.setBackgroundDrawable(ColorDrawable(color))
        }
    }

    class CompanyLogoObserver(
            private val actionBar: ActionBar,
            private val activity: MainActivity
    ) : Observer<String?> {
        override fun onChanged(logoID: String?) {
            if (!logoID.isNullOrBlank()) {
                ImageLoader.loadIntoActivityTarget(
                        activity,
                        logoID,
                        actionBar.customView.company_logo
                )
            }
        }
    }

    class SearchButtonSetup(private val activity: MainActivity,
                            private val searchButton: ImageButton) {
        fun run() {
            searchButton.setOnClickListener {
                // Hides the main content from accessibility while search is open. onBackPressed
                // restores it when the search fragment is removed.
                val root = activity.findViewById<CoordinatorLayout>(R.id.main_content)
                // Disable accessibility, so only the top page is announced
                root.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                val fragmentManager = activity.supportFragmentManager
                // The tag "SearchFragment" is what onBackPressed uses to find and remove this
                // overlay.
                fragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.slide_up, R.anim.slide_down)
                        .add(R.id.search_host, SearchFragment.create(),
                                "SearchFragment")
                        .commit()
            }
        }
    }

    class AddChatButtonSetup(private val activity: MainActivity,
                             private val addButton: ImageButton) {
        fun run() {
            addButton.setOnClickListener { activity.refresh() }
        }
    }

    override fun getContentView(): View {
        return binding.root
    }

    /**
     * Bound to the layout through setMainHandler. The views call these methods, and the view
     * argument is not used.
     */
    inner class FeedbackClickHandler {
        fun answerYes(view: View) {
            feedbackViewModel.onAccept()
        }

        fun answerNo(view: View) {
            feedbackViewModel.onDislike()
        }
    }

    override fun onBackgroundStateChanged(connected: Boolean) {
        super.onBackgroundStateChanged(connected)

        // Forwards the flag to the view model, the offline banner and every tab through the
        // adapter.
        activityViewModel.sharedFlag.value = connected
        contentController?.onConnectivityChanged(connected)

        pagerAdapter.propagateExpanded(connected)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Resumes the most recently added fragment before handling the result. last() throws if no
        // fragment is attached.
        supportFragmentManager.fragments.last().onResume()

        when (requestCode) {
            // Codes 42 and 44 go to the permissions delegate. For 99, the hub is refreshed only
            // when the result code is 3.
            42, 44 -> permissionsDelegate.handleRequestCode(requestCode)
            99 -> if (resultCode == 3) {
                mainViewModel.refreshHub()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The search overlay is found by the tag given in SearchButtonSetup.
        val isSearching = supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment?

        if (isSearching == null) {
            // AuthStateMachine.restart() runs after the default back handling, which may already
            // be finishing the activity.
            super.onBackPressed()
            AuthStateMachine.restart()
        } else {
            // Closing search consumes the back press, so the activity stays open and the main
            // content becomes accessible again.
            supportFragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.slide_up,
                        R.anim.slide_down).remove(isSearching).commit()
            val root = findViewById<CoordinatorLayout>(R.id.main_content)
            root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Sets up various components (action bar, etc.) and click listeners for
     * navigating to other activities.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before setupToolbar, because the toolbar and the lazy pager read
        // views from this content.
        binding = MainActivityBinding.inflateDefault(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        contentController = OfflineBanner.Factory.create(binding.coordinatorLayout, layoutInflater)
        // A count of zero or null hides the badge. For example, a count of 3 shows it on the tasks
        // item.
        activityViewModel.hubCardCount.observe(this, Observer<Int> { count ->
            updateTaskBadge((count ?: 0) > 0)
        })
        activityViewModel.chatCount.observe(this, Observer<Int> { count ->
            updateChatBadge((count ?: 0) > 0)
        })
        activityViewModel.notificationsUnread.observe(this, Observer<Boolean> { hasUnread ->
            updateNotificationBadge(hasUnread ?: false)
        })
        activityViewModel.tabsVisible.observe(this, Observer<Boolean> { navigation_visible ->
            navigation_visible?.also(::setNavigationVisible)
        })

        // The first access to pagerAdapter also creates pager, which it takes as an argument, so
        // the pager is inflated first.
        pager.adapter = pagerAdapter

        // Registered after the adapter is attached, so selectItem always has an adapter to act on.
        activityViewModel.selectedTabId.observe(this, Observer<Int> { tab ->
            tab?.also(pagerAdapter::selectItem)
        })

        ensurePushNotifications()
        showStartupDialog()

        // Posting delays intent handling until after the pager's first layout pass, when the tab
        // fragments exist.
        pager.post {
            // Handle intents after the fragments have started
            this.onNewIntent(this.intent)
        }
        setupFeedbackBindings()
    }

    override fun onDestroy() {
        // Stops location updates before the base class tears the activity down.
        permissionsDelegate.stopLocationUpdates()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the observe call in onResume, so snackbars appear only while the activity is
        // in the foreground.
        MessageDispatcher.snackLiveData.removeObserver(snackObserver)

        // Leaving the screen while the feedback prompt is showing sends the feedback gathered so
        // far.
        if (binding.contentLayout.visibility == View.VISIBLE) {
            feedbackViewModel.sendFeedback()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        // The delegate sees the result before the base class and the fragments do.
        permissionsDelegate.handlePermissionResult(requestCode, permissions, grantResults)

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Registering the same observer again with the same owner on each resume is allowed by
        // LiveData. The banner is then synced with the current online state.
        MessageDispatcher.snackLiveData.observe(this, snackObserver)
        contentController?.animateBanner(isOnline())
    }

    override fun onSearchOpened() {
        // Marks the page under the search overlay as not visible to the user. onSearchClosed marks
        // it visible again.
        currentFragment().userVisibleHint = false
    }

    override fun onSearchClosed() {
        currentFragment().userVisibleHint = true
    }

    private fun updateChatBadge(shouldBeSeen: Boolean) {
        updateBadge(shouldBeSeen, chatBadge, R.id.item_chat) { chatBadge = it }
    }

    private fun updateNotificationBadge(shouldBeSeen: Boolean) {
        updateBadge(shouldBeSeen, notificationBadge,
                R.id.item_notifications) { notificationBadge = it }
    }

    private fun updateTaskBadge(shouldBeSeen: Boolean) {
        updateBadge(shouldBeSeen, taskBadge, R.id.item_tasks) { taskBadge = it }
    }

    /**
     * Returns early when the badge is already shown on the right tab. Otherwise it removes any
     * existing badge, and if it should be shown, creates a new one on the item with the matching
     * id. For example, a chat count changing from 3 to 5 keeps the badge, and from 5 to 0 removes
     * it.
     */
    private fun updateBadge(shouldBeSeen: Boolean, badge: TextView?,
                            @IdRes tab: Int, setter: (TextView?) -> Unit) {
        if (shouldBeSeen && badge != null &&
                (badge.parent as ViewGroup?)?.id == tab) {
            return
        }
        badge?.let {
            (it.parent as ViewGroup?)?.removeView(it)
            setter(null)
        }

        if (!shouldBeSeen) {
            return
        }

        // With no menu view yet, no badge is created, and the next change of the observed value
        // retries.
        if (navigation.childCount == 0) {
            return
        }
        // The item views are children of the menu view, the navigation's first child
        (navigation[0] as? BottomNavigationMenuView)?.forEach { child ->
            (child as? BottomNavigationItemView)?.takeIf { it.id == tab }?.let {
                setter(createBadgeView(it))
            }
        }
    }

    /**
     * Opens the create-conversation screen. The add-chat button calls this too.
     */
    override fun refresh() {
        startActivity(Intent(this, CreateConversationActivity::class.java))
    }

    companion object

    class SnackDismissCallback(val data: SnackMessageModel) : Snackbar.Callback() {
        override fun onDismissed(
                snackbar: Snackbar,
                event: Int
        ) {
            super.onDismissed(snackbar, event)

            // An action tap is already reported by the snackbar's action handler. Only other
            // dismissals run onDismiss here, so each message is dismissed from the dispatcher
            // once.
            if (event != DISMISS_EVENT_ACTION) {
                data.onDismiss()
                MessageDispatcher.dismissMessage(data)
            }
        }
    }
}
