/*
 * Shows the discover tab as a list of categories fed by the shared main view model. setupViews
 * installs a CategoryAdapter. onViewCreated then wires the scroll listener, the category data and
 * the loading flag. A RecyclerVisibilityTracker records which items are on screen. It is updated
 * on resume, on scroll and when category activities change, and reset on pause or when the tab is
 * hidden. Each tracker call is guarded by checks that the adapter and recycler view exist.
 */
package com.prilavik.one.main.view.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.shared.telemetry.Timing
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.categories.CategoryAdapter
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.telemetry.RecyclerVisibilityTracker
import kotlinx.android.synthetic.main.fragment_discover_mini_summary_list.*

class DiscoverFragment : MainActivityFragment() {
    // Set only through setAdapter, so createAdapter throws if called before setupViews.
    private lateinit var adapter: CategoryAdapter
    override val layoutId = R.layout.fragment_discover_mini_summary_list
    override val listViewId = R.id.view_title
    override val swipeLayoutId = R.id.no_items_view
    override val metrics = AppScreen.discover
    private val scrollTracker = RecyclerVisibilityTracker()


    override fun setupViews() {
        setAdapter(CategoryAdapter(context as BaseActivity))
    }

    override fun onRefresh() {
        // Stops the discover-tab timing stage before asking the view model for fresh activities.
        eventTimer.stop(Timing.Stage.discoverTab)
        mainViewModel.refreshActivities()
    }

    override fun createAdapter() = adapter

    fun setAdapter(adapter: CategoryAdapter) {
        this.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        // Clears the recorded visibility so items do not count as seen while the fragment is
        // paused.
        if(::adapter.isInitialized && hasRecyclerView) {
            scrollTracker.resetVisibility(recyclerView, createAdapter())
        }
    }

    override fun onReselected() {
        mini_summary_streams.scrollToPosition(0)

    }

    override fun onResume() {
        super.onResume()
        // Visibility is only re-recorded when the tracker reports the recycler view as fully
        // visible.
        if(::adapter.isInitialized && hasRecyclerView && scrollTracker.isFullyVisible(recyclerView)) {
            scrollTracker.updateVisibility(recyclerView, createAdapter())
        }
    }


    // Any change in activities per category re-records which items are visible, whatever the map's
    // contents.
    private val categoriesObserver = Observer<Map<String, List<Activity2>>> {
        scrollTracker.updateVisibility(recyclerView, createAdapter())
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if(::adapter.isInitialized && hasRecyclerView) {
            // Observed with the fragment, not its view, as lifecycle owner. The observer therefore
            // stays registered across view recreation until the fragment is destroyed.
            mainViewModel.activitiesByCategory.observe(this, categoriesObserver)
            }
        } else {
            if(::adapter.isInitialized && hasRecyclerView) {
                scrollTracker.resetVisibility(recyclerView, createAdapter())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scrolling changes which rows are on screen, so visibility is updated on each scroll
        // event while the list is fully visible.
        recyclerView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if (scrollTracker.isFullyVisible(recyclerView)) {
                    scrollTracker.updateVisibility(recyclerView, createAdapter())
                }
            }
        })

        // A null category list is ignored, so the adapter keeps its previous items.
        mainViewModel.categories.observe(viewLifecycleOwner, Observer { items ->
            items?.let { createAdapter().submitItems(it) }
        })

        mainViewModel.isActivitiesLoading.observe(viewLifecycleOwner, Observer {
            showRefreshing(it == true)
        })
    }

    // An empty adapter hides the list and shows the empty view. For example, zero items shows
    // no_items_view and sets the list to GONE.
    override fun onDataChanged() {
        val itemCount = createAdapter().itemCount

        val hasItems = itemCount > 0

        mini_summary_streams.visibility = if (hasItems) View.VISIBLE else View.GONE
        no_items_view.visibility = if (hasItems) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
