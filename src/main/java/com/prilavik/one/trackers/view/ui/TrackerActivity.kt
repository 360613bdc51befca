/*
 * Hosts a tracker screen. onCreate reads a tracker Uri and an activity ID from the launching
 * intent, builds a TrackerOverviewViewModel from them and binds it to the layout. The view model
 * then drives the screen: its activity sets the divider background, its tab list feeds TabsAdapter
 * for the pager and tab strip, and its callbacks open the completed or get-started dialogs, a
 * rendering-error alert, or screen-view tracking. The dialog fragments call back through the
 * listener interfaces, which either finish the activity or refresh the view model. Both intent
 * extras must be present, since trackerUri and viewModel are lateinit and later methods read them.
 */
package com.prilavik.one.trackers.view.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import com.briribex.one.activities.dataaccess.activityRangeDates
import com.briribex.one.activities.dataaccess.getBackgroundStyle
import com.briribex.one.activities.view.tracker.TrackerWindowInsets
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel.TrackerOverviewViewModelFactory
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel.TrackerTab
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.ScreenView
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.binding.TrackerActivityBinding

class TrackerActivity : BaseActivity(), TrackerCompletedFragment.CompletedListener, TrackerGetStartedFragment.TrackerHost,
    TrackerGetStartedFragment.FinishListener {

    /**
     * Set once in onCreate from the intent extra and passed to every fragment this activity
     * creates.
     */
    private lateinit var trackerUri: Uri
    /**
     * Assigned only inside the activity-ID branch of onCreate; onFinishRequested guards against
     * reading it before then.
     */
    private lateinit var viewModel: TrackerOverviewViewModel
    override val metrics: AppScreen = AppScreen.tracker
    private lateinit var binding: TrackerActivityBinding
    /**
     * binding is lateinit, so calling this before onCreate inflates the layout throws.
     */
    override fun getContentView(): View = binding.root

    override fun isImageToolsEnabled() = false

    private fun showGetStartedFragment(activityId: String) {
        // Skips showing a second dialog while one with this tag is already in the fragment
        // manager.
        if (supportFragmentManager.findFragmentByTag("TrackerGetStartedFragment") == null) {
            try {
                TrackerGetStartedFragment.newInstance(trackerUri, activityId)
                    .show(supportFragmentManager, "TrackerGetStartedFragment")
            } catch (e: IllegalStateException) {
                // show() can throw IllegalStateException, for example after state has been saved;
                // the dialog is then skipped and only a debug log is written.
                CrashLogger.instance.debug("cannot display GetStarted", e)
            }
        }
    }

    /**
     * Sends a default screen view built from metrics and screenName; onGetStartedComplete sends
     * the same event.
     */
    private fun trackScreenViewInternal() {
        telemetry.track(ScreenView.Default(metrics, screenName))
    }

    override fun onCloseRequested() {
        finish()
    }

    override fun onContinueRequested() {
        finish()
    }

    /**
     * The catch covers a call that arrives while viewModel is still unassigned; the error is
     * logged and nothing is refreshed.
     */
    override fun onFinishRequested() {
        try {
            viewModel.refresh()
        } catch (e: UninitializedPropertyAccessException) {
            CrashLogger.instance.error(
                "Error Attempting to refresh the viewModel.", e
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 18742 is handled here, with refresh(true); every other code goes to
        // the base class.
        when (requestCode) {
            18742 -> {
                viewModel.refresh(true)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TrackerActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Insets are applied right after setContentView so the header and divider are padded
        // before any content is bound.
        TrackerWindowInsets.applyInsets(this, binding.root, binding.header, binding.divider)

        (intent?.getParcelableExtra<Uri>("com.prilavik.one.extras.PARTNER_URI"))?.let {
            trackerUri = it
        } ?: throw IllegalStateException("Need to set tracker Uri intent extra for TrackerActivity first")

        // A missing Uri extra has already thrown above, and a missing activity ID throws after
        // this block, so nothing below runs without both.
        intent?.getStringExtra("com.prilavik.one.extras.ACTIVITY_ID")?.let { activityId ->
            val viewModelFactory = TrackerOverviewViewModelFactory(application, trackerUri, activityId)
            // ViewModelProvider returns the same view model for this activity across configuration
            // changes, so the factory only builds it the first time.
            viewModel = ViewModelProvider(this, viewModelFactory).get(TrackerOverviewViewModel::class.java)
            // assign visible fragment
            supportFragmentManager.registerFragmentLifecycleCallbacks(object :
                    FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
                        super.onFragmentAttached(fm, fragment, context)
                        fragment.userVisibleHint = true
                    }

                    override fun onFragmentDetached(fragmentManager: FragmentManager, fragment: Fragment) {
                        super.onFragmentDetached(fragmentManager, fragment)
                        fragment.userVisibleHint = false
                        // The callbacks unregister themselves on the first detach of any fragment,
                        // so fragments attached after that get no visibility hint from here.
                        supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    }
                }, false)

            // listen for activity model to style the top bar background
            viewModel.activity.observe(
                this, Observer { activity ->
                    if (activity != null) {
                        // A null activity is ignored and the divider keeps its previous
                        // background.
                        binding.divider.setBackgroundResource(activity.getBackgroundStyle().illustrationRes)
                    }
                })

            // The alert's Ok button closes the whole activity.
            viewModel.onShowRenderingError(this) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.Error)
                    .setMessage(getString(R.string.Activity_RenderingActivity_Error))
                    .setPositiveButton(R.string.Ok) { _, _ ->
                        finish()
                    }
                    .show()
            }

            // Needed so LiveData read by the layout's binding expressions updates the views.
            binding.lifecycleOwner = this
            binding.setViewModel(viewModel)
            binding.setHandler(ActivityTitle())

            // isAccessibilityHeading exists only from API 28; ViewCompat covers older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.titleText.isAccessibilityHeading = true
            } else {
                ViewCompat.setAccessibilityHeading(
                    binding.titleText,
                    true
                )
            }

            // wire up visible tabs menu
            val adapter = TabsAdapter(supportFragmentManager, activityId)
            // Tabs start empty, so the pager shows no pages until the view model emits its first
            // list.
            viewModel.tabs.observe(this, TabsObserver(adapter))
            binding.pager.adapter = adapter
            // The tab strip takes its labels from the adapter's getPageTitle.
            binding.tabs.setupWithViewPager(binding.pager)

            // show completed fragment
            viewModel.onShowCompleted {
                // Unlike the get-started dialog, no tag check is made, so each signal shows a new
                // dialog.
                TrackerCompletedFragment.newInstance(activityId).show(supportFragmentManager, "TrackerCompletedFragment")
            }

            viewModel.onShowGetStarted {
                showGetStartedFragment(activityId)
            }

            viewModel.onTrackScreenView {
                trackScreenViewInternal()
            }
        } ?: throw IllegalStateException("Need to pass an Activity ID intent extra for TrackerActivity first")
    }

    override fun onGetStartedComplete() {
        telemetry.track(ScreenView.Default(metrics, screenName))
    }

    override fun trackVisibleScreen(visible: Boolean) {}

    inner class ActivityTitle {
        /**
         * Maps the availability window to its date-range text; a null window gives an empty title.
         */
        val title: LiveData<String> = Transformations.map(viewModel.availabilityWindow) {
            it?.let { window -> window.activityRangeDates(this@TrackerActivity) } ?: ""
        }
    }

    private inner class TabsAdapter(
        fragmentManager: FragmentManager,
        private val activityId: String
    ) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Replaced as a whole by setTabs.
         */
        private var tabs: List<TrackerTab> = emptyList()

        override fun getCount(): Int = tabs.count()
        /**
         * Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged,
         * so a changed tab list is always shown.
         */
        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
        /**
         * Using the enum ordinal ties each cached fragment to its tab type rather than its
         * position; if DESCRIPTION is inserted before LEADERBOARD, the leaderboard moves from
         * position 1 to 2 but keeps its id and its fragment.
         */
        override fun getItemId(position: Int): Long = tabs[position].ordinal.toLong()
        override fun getPageTitle(position: Int): CharSequence {
            return when (tabs[position]) {
                TrackerTab.OVERVIEW -> getString(R.string.Overview)
                TrackerTab.DESCRIPTION -> getString(R.string.Description)
                TrackerTab.LEADERBOARD -> getString(R.string.Leaderboard)
            }
        }

        /**
         * Called only when no fragment with this item id is already cached by the fragment
         * manager.
         */
        override fun getItem(position: Int): Fragment {
            return when (tabs[position]) {
                TrackerTab.OVERVIEW -> TrackerOverviewFragment.newInstance(trackerUri, activityId)
                TrackerTab.DESCRIPTION -> TrackerDescriptionFragment.newInstance(trackerUri, activityId)
                TrackerTab.LEADERBOARD -> TrackerLeaderboardFragment.newInstance(trackerUri, activityId)
            }
        }

        fun setTabs(value: List<TrackerTab>) {
            tabs = value
            notifyDataSetChanged()
        }
    }

    private class TabsObserver(
        private val adapter: TabsAdapter
    ) : Observer<List<TrackerTab>> {
        /**
         * A null list is ignored, leaving the current tabs in place.
         */
        override fun onChanged(tabs: List<TrackerTab>?) {
            tabs?.let { adapter.setTabs(it) }
        }

    }
}
