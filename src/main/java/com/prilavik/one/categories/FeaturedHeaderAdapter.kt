/*
 * Extends the card adapter with an optional header row at position 0 that hosts the activities
 * list. Header visibility follows the activity-scoped MainViewModel's showLoadingActivities:
 * updateHeader flips headerShown and notifies an insert or a removal at 0, while the position
 * overrides shift every card by one as long as the header is shown. Inside the header, the card
 * follows showEmptyHub, and visible items are tracked only while the inner list is fully on
 * screen. The tracking screen passed to the base adapter comes from the fragment or else the
 * activity.
 */
package com.prilavik.one.categories

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.cards.view.ui.BaseSummaryCard.CardStarter
import com.prilavik.one.feedback.MainViewModel
import android.graphics.Rect

class FeaturedHeaderAdapter(
    context: BaseActivity,
    private val fragment: Fragment,
    view: RecyclerView,
    starter: CardStarter
) : CardAdapter2(
    context, view, starter, true, resolveTracking(
        context,
        fragment
    )
) {
    private val viewModel: MainViewModel

    /**
     * Keyed by the adapter position at bind time; entries are only added or overwritten, never
     * removed here.
     */
    private var holdersByPosition: MutableMap<Int, BaseCardViewHolder> =
        mutableMapOf()

    private var headerShown = false
    /**
     * With the header shown, adapter position 3 maps to one less than the base mapping of 3.
     */
    override fun toCardIndex(position: Int) =
        super.toCardIndex(position) - if (headerShown) 1 else 0

    override fun getItemCount() = super.getItemCount() + if (headerShown) 1 else 0
    override fun toAdapterPosition(position: Int) =
        super.toAdapterPosition(position) + if (headerShown) 1 else 0

    /**
     * Type 1 marks the header; with the header shown, position 1 gets the base type of position 0.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0 && headerShown) 1 else super.getItemViewType(position - if (headerShown) 1 else 0)

    /**
     * Returns the live map typed as read-only, so callers see later binds.
     */
    fun getHoldersByPosition(): Map<Int, BaseCardViewHolder> {
        return holdersByPosition
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivitiesViewHolder) {
            holdersByPosition[position] = holder
            // Header holders bypass the base binding; clearing and replacing the listeners on each
            // bind keeps them from stacking on the inner recycler.
            holder.recycler.clearOnScrollListeners()
            holder.recycler.setOnScrollChangeListener(HeaderScrollListener(holder))
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view =
                getInflater().inflate(R.layout.act_activities, parent, false) as ViewGroup
            val holder = ActivitiesViewHolder(getContext(), view, true)
            // getContext() serves as the lifecycle owner, so the observer lives as long as the
            // activity.
            viewModel.showEmptyHub.observe(getContext(), HeaderStateObserver(holder))
            ViewCompat.setScreenReaderFocusable(view.findViewById(R.id.center_progress), true)
            ViewCompat.setScreenReaderFocusable(view.findViewById(R.id.no_data_view), true)
            holder
        } else super.onCreateViewHolder(parent, viewType)
    }

    private fun updateHeader(visible: Boolean) {
        if (headerShown != visible) {
            headerShown = visible
            if (visible) {
                notifyItemInserted(0)
                // canScrollVertically(-1) is false when the list is at its top, which is the only
                // case where the reset runs after inserting the header.
                if (!getRecyclerView().canScrollVertically(-1)) {
                    resetScrollAndEnable()
                }
            } else {
                notifyItemRemoved(0)
            }
        }
    }

    class HeaderScrollListener(private val holder: ActivitiesViewHolder) :
        View.OnScrollChangeListener {
        override fun onScrollChange(
            v: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {

            val rect = Rect()
            // Tracks only when the inner list's on-screen rectangle equals its full size, meaning
            // no part is clipped.
            if (holder.recycler.getGlobalVisibleRect(rect) &&
                holder.recycler.height == rect.height() &&
                holder.recycler.width == rect.width()
            ) {
                holder.trackVisibleItems(true)
            }
        }
    }

    class HeaderStateObserver(private val holder: ActivitiesViewHolder) :
        Observer<Boolean?> {
        override fun onChanged(show: Boolean?) {
            // A null value counts as hidden.
            holder.setCardVisible(show == true)
        }
    }

    /**
     * Initializers and init blocks run in order, so headerShown is already false before this
     * observer can call updateHeader.
     */
    init {
        viewModel =
            ViewModelProvider(context).get(
                MainViewModel::class.java
            )
        viewModel.showLoadingActivities
            .observe(context, Observer<Boolean?> { visible -> updateHeader(visible == true) })
    }

    companion object {
        // The fragment's screen wins unless it does not track; otherwise the activity's screen is used.
        private fun resolveTracking(context: BaseActivity, fragment: Fragment): AppScreen {
            val fragmentScreen = if (fragment is TelemetrySource) {
                fragment.metrics
            } else {
                AppScreen.doNotTrack
            }
            val activityScreen = context.metrics
            // A fragment reporting a screen other than doNotTrack is used; a plain Fragment falls
            // through to the activity's screen.
            if (fragmentScreen != AppScreen.doNotTrack) {
                return fragmentScreen
            }
            return activityScreen
        }
    }
}
