/*
 * Shows categories of micro applications in a swipe-refreshable list and swaps in an empty-state
 * message whose look depends on whether the hosting MainActivity is online. Loads run in
 * coroutines on a main-thread scope tied to job, which onDestroy cancels. A load starts when the
 * view is created, on pull-to-refresh, and when setSwipeEnabled enables swipe; setSwipeEnabled
 * also passes the connection flag to the adapter. A finished request refreshes the adapter and
 * then re-evaluates the empty state. The lateinit views are bound in onCreateView, so code
 * touching them needs that to have run first.
 */
package com.prilavik.one.main.view.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briribex.one.common.http.ArrayResult
import com.briribex.one.common.http.VoidResult
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R as ModelsR
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.LocaleInfoProvider
import com.prilavik.one.R
import com.prilavik.one.categories.CategoryAdapter2
import com.prilavik.one.apps.AppCategory
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.utils.SystemsDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fragment that shows micro applications in grouped categories.
 */
class ServicesFragment : MainActivityFragment(), TelemetrySource {

    override val metrics = AppScreen.services

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Created in setupViews and returned by createAdapter, so every adapter call here reaches this
     * one instance.
     */
    lateinit var adapter: CategoryAdapter2
    private lateinit var noAppsContainer: View
    private lateinit var noAppsView: TextView

    override val layoutId = R.layout.recycler_fragment

    override val listViewId = R.id.fragment_recycler_view

    override val swipeLayoutId = R.id.services_swipe_layout

    /**
     * Passed as the cache on each request; it reads and stores response data in
     * ApplicationDataCache under the request url.
     */
    private val requestCallback = ServiceRequestCallback()

    override fun setupViews() {
        adapter = CategoryAdapter2(activity ?: throw IllegalStateException("Tried to create ServiceFragment in a detached state."))
    }

    private fun showConnectedState() {
        noAppsView.visibility = View.GONE
        loadApps()
    }

    private fun showDisconnectedState() {
        // Does nothing without an activity; a host that is not a MainActivity makes this cast
        // throw.
        val main = activity as MainActivity?
        if (main != null) {
            if (!main.isOnline()) {
                noAppsView.visibility = View.VISIBLE
                swipeLayout.isEnabled = false
                noAppsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_apps_background_dark, 0, 0)
                noAppsView.setTextColor(Color.WHITE)
                noAppsView.text = resources.getString(ModelsR.string.NoOfflineCards_Error)
                // Alpha 100 of 255 shows the black background set in onCreateView as partly
                // transparent.
                noAppsContainer.background?.alpha = 100
            } else {
                // Online, the message appears only when the adapter holds no categories: 0 items
                // shows it, 3 hide it.
                noAppsView.visibility =
                    if (createAdapter().itemCount > 0) View.GONE else View.VISIBLE
                swipeLayout.isEnabled = true
                noAppsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_apps, 0, 0)
                noAppsView.setTextColor(
                    ContextCompat.getColor(
                        main,
                        ModelsR.color.stream_text_color
                    )
                )
                noAppsView.text = resources.getString(ModelsR.string.NoCards_Error)
                noAppsContainer.background?.alpha = 0
            }
        }
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // The base class is updated first; enabling then hides the message and reloads, and that
        // load ends in showDisconnectedState, which recomputes visibility from the adapter count.
        super.setSwipeEnabled(enabled)

        //Toggle empty state based on connectivity and apps present.
        if (enabled) {
            showConnectedState()
        } else {
            showDisconnectedState()
        }

        createAdapter().setConnected(enabled)
    }

    override fun onRefresh() {
        loadApps()
    }

    override fun onDataChanged() {
        // Not used.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        noAppsContainer = v.findViewById(R.id.no_items_container)
        // Black at alpha 0 stays invisible until the offline branch of showDisconnectedState
        // raises the alpha.
        noAppsContainer.setBackgroundColor(Color.BLACK)
        noAppsContainer.background?.let {
            it.alpha = 0x00
        }

        v.findViewById<View>(R.id.more_settings).setOnClickListener { startActivity(android.content.Intent(requireContext(), com.prilavik.one.preferences.view.ui.PreferencesActivity::class.java)) }
        noAppsView = noAppsContainer.findViewById(R.id.no_items_view)
        noAppsView.setText(ModelsR.string.NoCards_Error)
        noAppsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_apps, 0, 0)
        loadApps()

        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Load the app categories from the server and show them in the adapter.
     */
    private fun loadApps() {

        scope.launch {
            // Turns the spinner on only if a swipe has not already done so; each result branch
            // turns it off through showRefreshing(false).
            if (!swipeLayout.isRefreshing) {
                swipeLayout.isRefreshing = true
            }
            // Only the language part of the locale is sent, e.g. language en gives
            // app/categories?deviceType=1&language=en.
            val country = LocaleInfoProvider.localeInfo.language
            val url = "app/categories?deviceType=1&language=$country"

            val result = HttpHelper.get(
                url,
                cache = requestCallback
            )
            // VoidResult is treated as a timeout and offers a retry that calls loadApps again;
            // ArrayResult holds the category list; any other result is only logged.
            when (result) {
                is VoidResult -> {
                    showRefreshing(false)
                    MessageDispatcher.showAlertMessage(
                        "Request timed out",
                        "Loading services timed out. Do you want to retry?",
                        getString(ModelsR.string.Yes),
                        { loadApps() },
                        getString(ModelsR.string.No),
                        dismissAction = {}
                    )
                }
                is ArrayResult -> {
                    CrashLogger.instance.info("Navigation data received.")
                    // Each array element is parsed with di; elements for which fromJson returns
                    // null are dropped, so 5 elements with one null result give 4 categories.
                    val categories = List(result.data.length()) {
                        AppCategory.fromJson(result.data.getJSONObject(it), di)
                    }.filterNotNull()

                    createAdapter().setCategories(categories)
                    //Make sure systems have been loaded.
                    SystemsDelegate.loadSystems(true)
                    showRefreshing(false)
                }
                else -> {
                    showRefreshing(false)
                    CrashLogger.instance.error("There was an error parsing the apps.\n" + "Result was $result")
                }
            }
            // Runs after every branch, so the empty message and swipe state match the new adapter
            // contents and current connectivity.
            showDisconnectedState()
        }
    }

    override fun createAdapter(): CategoryAdapter2 {
        return adapter
    }

    override fun onReselected() {
        // The scroll to the top is posted to run 200 ms later on the list's queue.
        recyclerView.postDelayed({ recyclerView.scrollToPosition(0) }, 200)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
