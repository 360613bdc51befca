/*
 * Home tab that shows featured cards through a FeaturedHeaderAdapter built on the base card
 * stream. Cards come from microappsLiveData and are pushed into the adapter, and the main view
 * model's feedLoading flag drives the refresh indicator. A RecyclerVisibilityTracker records
 * on-screen items on resume, on scroll and when category activities change, and is reset on pause
 * or when hidden. onDataChanged switches between the card list and an empty-state message.
 */
package com.prilavik.one.main.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.cards.view.ui.BaseSummaryCard.CardStarter
import com.prilavik.one.categories.FeaturedHeaderAdapter
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.telemetry.RecyclerVisibilityTracker
import com.prilavik.one.utils.showToast
import kotlinx.android.synthetic.main.fragment_featured_hub_list.*

open class HubListFragment : CardStreamFragment() {
    // Screen identifier for the home tab; it is also used as the screen name by the base class's
    // card adapter.
    override val metrics = AppScreen.home
    // Looked up in the current view on each access, so a recreated view gets its own message; null
    // while no view exists. The text and icon are set on each access.
    private val noCardsView get() =
        no_items_view?.apply {
            setText(com.briribex.one.profile.models.R.string.NoCardsAvailable)
            // drawable resource id of the empty-state icon
            setCompoundDrawablesWithIntrinsicBounds(0, 2131231354, 0, 0)

    }
    private val scrollTracker = RecyclerVisibilityTracker()


    override val layoutId = R.layout.fragment_featured_hub_list

    override val swipeLayoutId = R.id.hub_swipe_layout

    override val listViewId = R.id.recycler_view

    private var recyclerViewId = R.id.recycler_view

    override fun setupViews() {
        // Uses the base class's setAdapter, so hasAdapter and the adapter lifecycle calls in
        // CardStreamFragment apply to this adapter.
        setAdapter(FeaturedHeaderAdapter(context as BaseActivity, this,
                recyclerView, object : CardStarter() {
            override fun startForResult(intent: Intent, requestCode: Int) =
                    this@HubListFragment.startActivityForResult(intent, requestCode)
        }))
    }


    override fun onRefresh() {
        // Pull to refresh reloads the hub feed; feedLoading then drives the refresh indicator.
        mainViewModel.refreshHub()
    }


    override fun onPause() {
        super.onPause()
        if(hasAdapter() &&  hasRecyclerView) {
            scrollTracker.resetVisibility(recyclerView, createAdapter())
        }
    }

    override fun onResume() {
        super.onResume()

        // The activity is cast to MainActivity, so this fragment assumes it is hosted there. The
        // toast appears only when offline and offline client support is off.
        if (!(activity as MainActivity).isOnline() && !StartupDataManager.isOfflineClientSupport) {
            activity?.let {
                it.showToast(com.briribex.one.profile.models.R.string.NoInternetAvailable)
            }
        }
        // Visibility is recorded only when a list exists and the tracker reports it as fully
        // visible.
        if (hasAdapter() && hasRecyclerView && scrollTracker.isFullyVisible(recyclerView)) {
            scrollTracker.updateVisibility(recyclerView, createAdapter())
        }
    }


    private val categoriesObserver = Observer<Map<String, List<Activity2>>> {
        scrollTracker.updateVisibility(recyclerView, createAdapter())
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // When the tab becomes visible, the on-screen items are recorded immediately, before
            // waiting for a scroll or data change.
            if(hasAdapter()) {
                scrollTracker.updateVisibility(recyclerView, createAdapter())
            }
            // Registered with the fragment as owner, so the observer outlives individual views.
            if (hasMainViewModel) {
                mainViewModel.activitiesByCategory.observe(this, categoriesObserver)
            }
        } else {
            if(hasAdapter()&& hasRecyclerView) {
                scrollTracker.resetVisibility(recyclerView, createAdapter())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null card list is treated as empty, which clears the adapter's cards.
        microappsLiveData.observe(viewLifecycleOwner, Observer {
            createAdapter().updateCards(it.orEmpty())
        })

        mainViewModel.feedLoading.observe(viewLifecycleOwner, Observer {
            showRefreshing(it == true)
        })

        recyclerView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if (scrollTracker.isFullyVisible(recyclerView)) {
                    scrollTracker.updateVisibility(recyclerView, createAdapter())
                }
            }
        })
    }

    // With zero cards the empty-state message replaces the list. The safe call skips it when no
    // view holds no_items_view.
    override fun onDataChanged() {

            if (createAdapter().itemCount > 0) {
                noCardsView?.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            } else {
                noCardsView?.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }

    }

    // Subclasses may override the source. Because it is lazy, the first access in onViewCreated
    // fixes the LiveData that every later view observes.
    protected open val microappsLiveData: LiveData<List<Card2>> by lazy { mainViewModel.loadingCards }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
