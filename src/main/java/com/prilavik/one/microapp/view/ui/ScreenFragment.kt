/*
 * Shows one screen of a micro app, picked by name from the app data that an activity-scoped view
 * model publishes. When that data arrives, it builds either a tab pager or a single content
 * column, which may be wrapped in pull-to-refresh. It then sets up the toolbar header and fills
 * the containers with rendered controls. Field views that register through addLifeCycleListener go
 * into a weak set; they get the fragment's lifecycle events and back presses when they implement
 * ViewHost, ActionCallbacks or FieldCallbacks. Action coroutines run on the main dispatcher under
 * one job, which is cancelled in onDestroy.
 */
package com.prilavik.one.microapp.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.controls.layout.TabSectionControl
import com.briribex.one.engine.controls.layout.WebControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.resolveBindings
import com.briribex.one.engine.microapps.screen.AppScreen
import com.briribex.one.logging.CrashLogger
import com.briribex.one.metrics.Metrics
import com.briribex.one.shared.tracking.AppScreen as TrackingMode
import com.prilavik.one.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.adapters.TabScreenAdapter
import com.prilavik.one.microapp.util.MicroAppViewModel
import com.prilavik.one.common.models.BitmapResult
import com.prilavik.one.common.models.OneError
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.dimens.ImageSizes
import com.prilavik.one.utils.UiUtils
import com.prilavik.one.views.ActionCallbacks
import com.prilavik.one.views.AppButtonField
import com.prilavik.one.views.AppWebViewField
import com.prilavik.one.views.AppFieldLayout
import com.prilavik.one.views.BoundFieldsDelegate
import com.prilavik.one.views.FieldCallbacks
import com.prilavik.one.views.FullScreenHost
import com.prilavik.one.views.PlainControlView
import com.prilavik.one.views.ScreenHeader
import com.prilavik.one.views.ViewHost
import com.prilavik.one.views.renderView

import java.util.Collections
import java.util.WeakHashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScreenFragment : BaseFragment(), AppWebViewField.SupportsFullScreen, FullScreenHost, BoundFieldsDelegate {

    /**
     * Coordinator that holds the app bar, the content and the full screen video container; it is
     * set in onCreateView, and every later setup step looks up views through it.
     */
    private lateinit var rootLayout: CoordinatorLayout
    /**
     * Pager in tab mode, micro_app_content otherwise; assigned by setupTabs or setupContent, so it
     * must not be read before the screen is set up.
     */
    override lateinit var fullScreenView: View
    /**
     * Set through setFullScreenContainer and exposed as fullScreenContainer; handleBackPressed
     * asks it first.
     */
    private var videoListener: AppWebViewField.FullScreenVideoContainer? = null

    /**
     * The same list instance is exposed through the callbacks override.
     */
    private val pendingCallbacks: MutableList<() -> Unit> = ArrayList()
    /**
     * Weak keys let an entry drop once its button is collected; onImageSelected hands the same
     * bitmap to every entry still present.
     */
    private val pictureCallbacks: WeakHashMap<AppButtonField, (BitmapResult?) -> Unit> = WeakHashMap()

    /**
     * Parent of every coroutine started through this fragment's coroutineContext.
     */
    private val job = Job()

    private lateinit var viewModel: MicroAppViewModel
    lateinit var screen: AppScreen
    override val headerState: AppScreen
        get() = screen
    /**
     * The host activity cast to ActionExecutor when the screen loads; controls, the context action
     * and pull-to-refresh all run actions through it.
     */
    private lateinit var actionsContext: ActionExecutor
    private lateinit var metricsId: Metrics.MetricsId
    /**
     * Only set in single-content mode; in tab mode it stays null, so addControls returns early for
     * it.
     */
    private var contentContainer: ViewGroup? = null
    // Set once the screen's controls have been added.
    var loaded: Boolean = false

    /**
     * Only created in tab mode; loadScreen reads page and footer containers from it by section
     * index.
     */
    private var tabsController: TabScreenAdapter? = null
    /**
     * When true, updateHeader hides the toolbar's back button.
     */
    var firstOnStack = false
    override val views: MutableList<View> = ArrayList()

    override val callbacks: MutableList<() -> Unit>
        get() = pendingCallbacks

    /**
     * Space left for content: screen height minus app bar, status bar, the vertical padding of
     * screen_content and its parent, and the sticky footer. Example: 2000 - 200 - 60 - 32 padding
     * - 100 footer = 1608. Returns -1 when detached; it uses measured heights, so it only holds
     * after a layout pass.
     */
    override fun getAvailableHeight(): Int {
        val context = context ?: return -1
        val heightPixels = resources.displayMetrics.heightPixels
        val appbar = requireView().findViewById<AppBarLayout>(R.id.appbar)
        val available = heightPixels - appbar.measuredHeight - UiUtils.getStatusBarHeight(context)
        val screenContent = requireView().findViewById<LinearLayout>(R.id.screen_content)
        val parent = screenContent.parent as View?
        val contentPadding = screenContent.paddingBottom + screenContent.paddingTop + (parent?.let { it.paddingBottom + it.paddingTop } ?: 0)
        val remaining = available - contentPadding
        return remaining - requireView().findViewById<LinearLayout>(R.id.screen_sticky_footer).measuredHeight
    }

    /**
     * Adds the full screen video container to the coordinator; without a context the error is
     * logged and the container is skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_screen, container, false)
        rootLayout = root.findViewById(R.id.main_content)

        val context = context
        if (context != null) {
            val videoContainer = AppWebViewField.createFullScreenVideoContainer(context)
            rootLayout.addView(videoContainer)
        } else CrashLogger.error("Tried to add full screen video container to detached fragment.")

        return root
    }

    override val fullScreenContainer: AppWebViewField.FullScreenVideoContainer?
        get() = videoListener

    override fun setFullScreenContainer(container: AppWebViewField.FullScreenVideoContainer) {
        videoListener = container
    }

    /**
     * Pairing the job with Main keeps launched actions on the UI thread and lets one cancel stop
     * them all.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * A missing app id, category id or screen name is logged and leaves the screen unloaded, while
     * a missing metrics id throws. Otherwise it observes the app data with the view lifecycle, and
     * every non-null emission in which the screen is found runs the full setup sequence.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val c = activity as AppCompatActivity?
        if (c != null) {
            // store arguments
            val appId = arguments?.getString(ARG_APP_ID)
            val appVersion = arguments?.getString(ARG_APP_VERSION)
            // getInt yields 0 for a missing key, so this is null only when the arguments bundle
            // itself is absent.
            val categoryAppId = arguments?.getInt(ARG_CATEGORY_APP_ID)
            if (appId == null || categoryAppId == null) {
                CrashLogger.error("Could not load screen without proper arguments. appId = $appId" +
                        ", appVersion = $appVersion, categoryAppId = $categoryAppId")
                return
            }
            val screenName = arguments?.getString(ARG_SCREEN_NAME)
            if (screenName == null) {
                CrashLogger.error("There was no screen name specified in ScreenFragment arguments.")
                return
            }
            metricsId = arguments?.getParcelable<Metrics.MetricsId>(ARG_METRICS_ID)
                ?: throw IllegalStateException("Could not find $ARG_METRICS_ID parameter")

            // load view model
            val factory = MicroAppViewModel.ViewModelFactory(c.application, appId, appVersion, categoryAppId)
            // Scoped to the activity, so its fragments share one view model; the factory's
            // arguments apply only when it is first created.
            viewModel = ViewModelProvider(c, factory).get(MicroAppViewModel::class.java)
            viewModel.microApp.observe(viewLifecycleOwner, Observer { microApp ->
                if (microApp == null) {
                    return@Observer
                }
                val loadedScreen = microApp.findScreen(screenName)
                if (loadedScreen != null) {
                    this.screen = loadedScreen
                    // Throws ClassCastException unless the host activity implements
                    // ActionExecutor.
                    actionsContext = c as ActionExecutor
                    val inflater = LayoutInflater.from(c)
                    val tabs = screen.appContent.tabs
                    // Content setup must come before loadScreen, which fills the containers made
                    // here; a null or empty tab list selects the single-content layout.
                    if (tabs != null && !tabs.isEmpty()) setupTabs(inflater, microApp, tabs) else setupContent(c, inflater, microApp)
                    setupHeader(c, microApp)
                    loadScreen(c, microApp)
                }
            })
        }
    }

    /**
     * Registers the toolbar as a bound view and installs it as the action bar with title only. The
     * header update runs only if the action bar was set.
     */
    private fun setupHeader(activity: AppCompatActivity, cloudApplication: MicroAppHost) {
        val toolbar = requireView().findViewById<ScreenHeader>(R.id.toolbar)
        addBoundView(toolbar)
        activity.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        activity.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayShowHomeEnabled(false)
            it.setDisplayShowCustomEnabled(false)
            updateHeader(cloudApplication)
        }
    }

    /**
     * Inflates the single-screen layout into the content frame. Negative padding of largeSize
     * offsets the largeSize margins that createLayoutParams gives children, such as the last
     * child's bottom margin.
     */
    private fun setupContent(context: Context, inflater: LayoutInflater, cloudApplication: MicroAppHost) {
        fullScreenView = rootLayout.findViewById(R.id.micro_app_content)

        val contentFrame = fullScreenView.findViewById<ViewGroup>(com.briribex.one.profile.models.R.id.content)
        var view = inflater.inflate(R.layout.in_screen_single, contentFrame, false)

        val layout = view.findViewById<ViewGroup>(R.id.screen_content)
        val padding = ImageSizes.largeSize
        layout.setPaddingRelative(0, -padding, 0, -padding)
        contentContainer = layout

        val refreshAction = screen.refreshAction
        // Without a refresh action, or when detached, the layout is added unwrapped.
        view = wrapWithSwipeRefresh(refreshAction, view)
                ?: view

        // sticky footer
        screen.footer?.let { footer ->
            val footerView = PlainControlView(context, cloudApplication, footer, metricsId, this, actionsContext)
            // The footer control is rendered into the sticky footer and bound like the other
            // views.
            requireView().findViewById<LinearLayout>(R.id.screen_sticky_footer).addView(footerView)
            addBoundView(footerView)
        }

        contentFrame.addView(view)
    }

    /**
     * Fills the containers. A search field goes into the app bar; tab mode fills each section's
     * footer and page containers, and otherwise top content fills screen_content and bottom
     * content fills the sticky footer. Any exception is logged and reported as a user error,
     * leaving loaded false; the ready callback runs in every case.
     */
    private fun loadScreen(activity: AppCompatActivity, cloudApplication: MicroAppHost) {
        val onReady = Metrics.getOnReadyCallback()
        val appContent = screen.appContent
        try {
            appContent.searchField?.let { field ->
                val context = context
                if (context != null) {
                    val view = field.renderView(context, cloudApplication, cloudApplication.viewModel, this, actionsContext, metricsId)
                    // Index 1 places the search field as the app bar's second child.
                    rootLayout.findViewById<ViewGroup>(R.id.appbar).addView(view, 1)
                }
            }
            val tabs = appContent.tabs
            if (tabs != null) {
                tabs.indices.forEach { index ->
                    val section = tabs[index]
                    section.children?.let {
                        // With no tabsController, addControls receives null and adds nothing.
                        addControls(tabsController?.getFooterContainer(index), it, cloudApplication)
                    }
                    val bottomContent = section.bottom
                    // Fall back to the screen's bottom content when the section has none.
                    if (bottomContent is ArrayList<*> && bottomContent.isNotEmpty()) {
                        // Example: a section whose bottom is an empty list gets the screen's
                        // bottomContent on its page instead.
                        addControls(tabsController?.getPageContent(index), bottomContent as List<BaseControl>, cloudApplication)
                    } else appContent.bottomContent?.let { addControls(tabsController?.getPageContent(index), it, cloudApplication) }
                }
            } else {
                addControls(contentContainer, appContent.topContent, cloudApplication)
                appContent.bottomContent?.let {
                    addControls(requireView().findViewById<LinearLayout>(R.id.screen_sticky_footer), it, cloudApplication)
                }
            }
            loaded = true
        } catch (e: Exception) {
            CrashLogger.error(e.message, e)
            MessageDispatcher.postError(OneError(isUserError = true))
        } finally {
            onReady()
        }
    }

    /**
     * Inflates the pager, wraps it for refresh when needed and adds it to the coordinator. A tab
     * strip goes into the app bar, and its indicator color follows primaryColor for the view's
     * lifetime. The adapter then links tabs, pager and sections.
     */
    private fun setupTabs(inflater: LayoutInflater, cloudApplication: MicroAppHost, tabs: List<TabSectionControl>) {
        val pager = inflater.inflate(R.layout.in_screen_pager, rootLayout, false) as ViewPager
        fullScreenView = pager
        val swipeView = wrapWithSwipeRefresh(screen.refreshAction, pager) ?: pager
        rootLayout.addView(swipeView)

        val layout = rootLayout.findViewById<AppBarLayout>(R.id.appbar)
        val appBar = inflater.inflate(R.layout.in_screen_entry_tabs, layout, false)
        val tabLayout = appBar as TabLayout
        StartupDataManager.primaryColor.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            tabLayout.setSelectedTabIndicatorColor(it)
        })
        layout.addView(tabLayout)
        tabsController = TabScreenAdapter(this, tabs, cloudApplication, tabLayout, pager, actionsContext, metricsId)
        addBoundView(pager)
    }

    /**
     * Returns null when there is no refresh action or no activity. Both color observers call
     * applyColors, so the scheme is set once both colors are known and updates when either
     * changes.
     */
    private fun wrapWithSwipeRefresh(refreshAction: StyledControl?, innerView: View): SwipeRefreshLayout? {
        val c = activity
        if (c != null) {
            refreshAction ?: return null
            val swipeLayout = SwipeRefreshLayout(c)
            StartupDataManager.primaryColor.observe(viewLifecycleOwner, Observer {
                swipeLayout.applyColors(it, StartupDataManager.tintColor.value)
            })
            StartupDataManager.tintColor.observe(viewLifecycleOwner, Observer {
                swipeLayout.applyColors(StartupDataManager.primaryColor.value, it)
            })
            // Copying the inner view's layout params lets the wrapper take the slot the inner view
            // was inflated for.
            swipeLayout.layoutParams = innerView.layoutParams
            swipeLayout.addView(innerView)
            swipeLayout.setOnRefreshListener(SwipeRefreshListener(refreshAction, swipeLayout, this))
            return swipeLayout
        }
        return null
    }

    /**
     * Does nothing until both colors are non-null.
     */
    private fun SwipeRefreshLayout.applyColors(primaryColor: Int?, tintColor: Int?) {
        if (primaryColor == null || tintColor == null) return
        setColorSchemeColors(primaryColor, tintColor)
    }

    /**
     * Refreshes the title and back button and, when the screen has a context action, shows its
     * icon. Tapping the icon launches the action in this fragment's scope.
     */
    private fun updateHeader(cloudApplication: MicroAppHost) {
        updateTitle(cloudApplication)
        val toolbar = requireView().findViewById<ScreenHeader>(R.id.toolbar)
        toolbar.setBackButtonVisible(!firstOnStack)
        screen.contextAction?.let { action ->
            requireView().findViewById<ScreenHeader>(R.id.toolbar)
                .setContextViewModel(action.icon, cloudApplication.viewModel, null) {
                    launch { actionsContext.executeAction(action) }
                }
        }
    }

    /**
     * The toolbar shows the resolved headerTitle only when the headerVisible condition holds,
     * otherwise an empty string. The activity title is set to the opening announcement and is
     * written only when it differs.
     */
    private fun updateTitle(cloudApplication: MicroAppHost) {
        val context = context
        if (context != null) {
            val resolver = cloudApplication.viewModel
            val utils = UiUtils
            val title = if (utils.evaluateCondition(screen.headerVisible, cloudApplication, resolver)) resolver.resolveBindings(context, screen.headerTitle) else ""
            val toolbar = requireView().findViewById<ScreenHeader>(R.id.toolbar)
            toolbar.setHeaderTitle(title)

            val newTitle = utils.getScreenOpeningAnnouncement(metrics, context, title, this::class.java.simpleName)
            if (activity?.title != newTitle) activity?.title = newTitle
        }
    }

    /**
     * Renders each control into target and binds it. If any control is a full screen WebControl, a
     * callback that adjusts the content frame is registered once after all are added.
     */
    private fun addControls(target: ViewGroup?, content: List<BaseControl>, cloudApplication: MicroAppHost) {
        target ?: return
        val context = context
        if (context != null) {
            var webShown = false
            content.forEach {
                target.addChildView(it.renderView(context, cloudApplication, null, this, actionsContext, metricsId))
                if (it is WebControl && it.isFullScreen) webShown = true
            }
            // Adjust the content margins for the full screen web control.
            if (webShown) addRefillCallback {
                val contentFrame = requireView().findViewById<FrameLayout>(R.id.content)
                handleFullScreenWebControl(contentFrame, contentFrame)
            }
        }
    }

    /**
     * Visibility of the existing children is checked before the add, so the new view's margins
     * depend on what is already there.
     */
    private fun ViewGroup.addChildView(view: View) {
        addView(view, createLayoutParams(view, !hasVisibleChild(this)))
        addBoundView(view)
    }

    /**
     * Regular views get placeholderSize side margins, a placeholderSize top margin as first
     * visible child and largeSize after that. Fields with flag 1 get zero side margins and a
     * largeSize top margin in both cases. The bottom margin is always largeSize.
     */
    private fun createLayoutParams(view: View, isFirstVisibleChild: Boolean): ViewGroup.LayoutParams {
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        var marginStart = ImageSizes.placeholderSize
        var marginEnd = ImageSizes.placeholderSize
        var marginTop = if (isFirstVisibleChild) ImageSizes.placeholderSize else ImageSizes.largeSize
        // Fields with this flag span the full width.
        if (view is AppFieldLayout<*> && view.hasFlag(1)) {
            marginStart = 0
            if (isFirstVisibleChild) {
                marginTop = ImageSizes.largeSize
            }
            marginEnd = 0
        }
        params.marginStart = marginStart
        params.topMargin = marginTop
        params.marginEnd = marginEnd
        params.bottomMargin = ImageSizes.largeSize
        return params
    }

    /**
     * Only VISIBLE children count; a parent with only INVISIBLE or GONE children reports false.
     */
    private fun hasVisibleChild(parent: ViewGroup): Boolean {
        val childCount = parent.childCount
        if (childCount == 0) {
            return false
        }
        for (index in 0 until childCount) {
            if (parent.getChildAt(index).visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }

    /**
     * Runs the refresh action in the fragment's coroutine scope and stops the spinner after the
     * action returns.
     */
    class SwipeRefreshListener(
        private val refreshAction: StyledControl,
        private val swipeLayout: SwipeRefreshLayout,
        private val fragment: ScreenFragment) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            fragment.launch {
                fragment.actionsContext.executeAction(refreshAction)
                swipeLayout.isRefreshing = false
            }
        }
    }

    /**
     * Fields that register after the fragment has resumed missed this round's onResume, so
     * ActionCallbacks fields get their reset launched right away.
     */
    override fun addLifeCycleListener(field: AppFieldLayout<*>) {
        appFieldLayouts.add(field)
        if (field is ActionCallbacks) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) launch {
                field.reset()
            }
        }
    }

    /**
     * Weakly keyed set: a field drops out once it is collected, and iteration order is not
     * defined.
     */
    private val appFieldLayouts = Collections.newSetFromMap(WeakHashMap<AppFieldLayout<*>, Boolean>())

    /**
     * Falls back to doNotTrack when the activity is not a BaseActivity.
     */
    override val metrics: TrackingMode
        get() = (activity as? BaseActivity)?.metrics ?: TrackingMode.doNotTrack

    /**
     * Refreshes the header each time the fragment is shown again; viewModel must already be set by
     * onActivityCreated.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val microApp = viewModel.microApp.value
        if (microApp != null && !hidden) {
            updateHeader(microApp)
        }
    }

    /**
     * Fields apply their state before the base class pauses, and in onResume they reset after it
     * resumes.
     */
    override fun onPause() {
        appFieldLayouts.forEach { if (it is ActionCallbacks) it.apply() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        appFieldLayouts.forEach { if (it is ActionCallbacks) it.reset() }
    }

    /**
     * Each ViewHost field gets outState before the base class saves its own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        appFieldLayouts.forEach { if (it is ViewHost) it.restoreState(outState) }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        appFieldLayouts.forEach { if (it is ViewHost) it.resume() }
    }

    override fun onStop() {
        super.onStop()
        appFieldLayouts.forEach { if (it is ViewHost) it.pause() }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        appFieldLayouts.forEach { if (it is ViewHost) it.onLowMemory() }
    }

    /**
     * The full screen container gets the first chance. Otherwise the first ready FieldCallbacks
     * field goes back and the press counts as handled, so the result is true when either handled
     * it. Which field is picked depends on set order.
     */
    fun handleBackPressed(): Boolean {
        val backHandled = fullScreenContainer?.handleBackPress() ?: false
        if (!backHandled) {
            for (layout in appFieldLayouts) {
                if (layout is FieldCallbacks && layout.isReady()) {
                    layout.goBack()
                    return true
                }
            }
        }
        return backHandled
    }

    /**
     * ViewHost fields are released before the base teardown; cancelling the job afterwards stops
     * pending actions and refresh coroutines.
     */
    override fun onDestroy() {
        appFieldLayouts.forEach { if (it is ViewHost) it.release() }
        super.onDestroy()
        job.cancel()
    }

    /**
     * The filename is not used; every registered callback gets the same bitmap.
     */
    override fun onImageSelected(bitmap: BitmapResult?, filename: String?) {
        pictureCallbacks.forEach { it.value(bitmap) }
    }

    override fun registerPictureCallback(pictureChooserView: AppButtonField, callback: (BitmapResult?) -> Unit) {
        pictureCallbacks[pictureChooserView] = callback
    }

    /**
     * The four-argument overload is given the activity first, and the BaseFragment handler runs
     * only if that returns false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!onActivityResult(activity, requestCode, resultCode, data)) {
            super<BaseFragment>.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Bundle keys shared by newInstance and onActivityCreated; the metrics key is private because
     * only this class reads it.
     */
    companion object Factory {
        internal const val ARG_APP_ID = "com.prilavik.one.ARG_APP_ID"
        internal const val ARG_APP_VERSION = "com.prilavik.one.ARG_APP_VERSION"
        internal const val ARG_CATEGORY_APP_ID = "com.prilavik.one.ARG_CATEGORY_APP_ID"
        internal const val ARG_SCREEN_NAME = "com.prilavik.one.ARG_SCREEN_NAME"
        private const val ARG_METRICS_ID = "com.prilavik.one.args.METRICS_ID"

        /**
         * appVersion may be null; every other argument is required for the screen to load.
         */
        fun newInstance(appId: String, appVersion: String?, categoryAppId: Int, screenName: String, metricsId: Metrics.MetricsId): ScreenFragment {
            return ScreenFragment().also {
                it.arguments = Bundle().apply {
                    putString(ARG_APP_ID, appId)
                    putString(ARG_APP_VERSION, appVersion)
                    putInt(ARG_CATEGORY_APP_ID, categoryAppId)
                    putString(ARG_SCREEN_NAME, screenName)
                    putParcelable(ARG_METRICS_ID, metricsId)
                }
            }
        }
    }
}
