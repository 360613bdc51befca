/*
 * Feeds a list of category sections, building an activities section or a featured pager for each
 * category according to its display type. submitItems diffs the new categories against the current
 * ones and dispatches the changes, which drive onCreateViewHolder and onBindViewHolder. Binding
 * fills the title, marks it as an accessibility heading and attaches a visibility listener: a
 * scroll listener for activities sections, or a page callback for featured pagers. Both listeners
 * report to tracking only while the whole section is on screen.
 */
package com.prilavik.one.categories

import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briribex.one.activities.dataaccess.models.Category
import com.briribex.one.activities.dataaccess.models.DisplayType
import com.briribex.one.common.IOneLogger
import com.briribex.one.common.IUserData
import com.prilavik.one.R
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class CategoryAdapter(private val context: ComponentActivity) :
    RecyclerView.Adapter<BaseCardViewHolder>(), DIAware {
    /**
     * di is resolved from the activity passed in, so userData and logger come from that activity's
     * closest container.
     */
    override val di: DI by closestDI(context)
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Holds the callback registered on each pager, keyed by the pager itself, so a rebind can find
     * and unregister the earlier one.
     */
    private val pageCallbacks = mutableMapOf<ViewPager2, ViewPager2.OnPageChangeCallback>()
    private val userData: IUserData by instance()
    private val logger: IOneLogger by instance()
    private val inflater = LayoutInflater.from(context)
    /**
     * Records the last holder bound at each adapter position; binding another holder at the same
     * position replaces the entry.
     */
    val holdersByPosition = mutableMapOf<Int, BaseCardViewHolder>()
    private var items: List<Category> = listOf()

    override fun onBindViewHolder(holder: BaseCardViewHolder, position: Int) {
        val item = items[position]
        // The placeholder is replaced by the company display name, falling back to the company
        // name; if both are null an error is logged and the placeholder becomes empty. For
        // example, "{EmployerName} picks" with no display name and a company name "North" becomes
        // "North picks".
        holder.getTitleView().text = item.displayName.replace(
            "{EmployerName}",
            userData.companyDisplayName ?: userData.companyName ?: run {
                logger.error("Could not find a proper value for {EmployerName}.")
                ""
            }
        )
        holder.bindTitle(item.path)
        // The heading property exists on View only from API 28, so older devices go through
        // ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            holder.getTitleView().isAccessibilityHeading = true
        } else {
            ViewCompat.setAccessibilityHeading(holder.getTitleView(), true)
        }

        if (holder is ActivitiesViewHolder) {
            // clearOnScrollListeners drops RecyclerView scroll listeners, while
            // setOnScrollChangeListener replaces the single View-level listener, so a rebound
            // holder keeps one ScrollVisibilityListener.
            holder.recycler.clearOnScrollListeners()
            holder.recycler.setOnScrollChangeListener(ScrollVisibilityListener(holder))
        } else if (holder is FeaturedHolder) {
            // One callback is kept per pager. It is unregistered from this holder's pager before
            // the new one is added, so rebinding a featured holder leaves just one callback on
            // its pager.
            pageCallbacks[holder.pager]?.let { holder.pager.unregisterOnPageChangeCallback(it) }
            pageCallback = FeaturedPageChangeCallback(holder.pager, holder)
            pageCallback?.let {
                holder.pager.registerOnPageChangeCallback(it)
                pageCallbacks[holder.pager] = it
            }
        }
        holdersByPosition[position] = holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        // View type 0 comes from getItemViewType for non-featured categories; any other value
        // builds a featured pager. Layouts are inflated with attachToRoot false because the
        // RecyclerView attaches item views itself.
        return if (viewType == 0) {
            ActivitiesViewHolder(
                context = context,
                container = inflater.inflate(R.layout.activities_section, parent, false) as ViewGroup,
                showAll = false
            )
        } else {
            FeaturedHolder(
                context = context,
                view = inflater.inflate(R.layout.featured_section, parent, false) as ViewGroup
            )
        }
    }

    fun submitItems(newItems: List<Category>) {
        // Items are matched by displayName and counted unchanged when their path matches, so a
        // category whose path changes is rebound in place. calculateDiff runs before items is
        // reassigned, so the callback compares the old list with newItems; items must hold the new
        // list before dispatchUpdatesTo notifies the adapter, or the counts would not agree.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = items[oldItemPosition]
                val newItem = newItems[newItemPosition]

                return oldItem.displayName == newItem.displayName
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = items[oldItemPosition]
                val newItem = newItems[newItemPosition]

                return oldItem.path == newItem.path
            }

            override fun getOldListSize() = items.size
            override fun getNewListSize() = newItems.size
        })
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * Featured categories map to 1 and all others to 0, matching the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = if (items[position].displayType == DisplayType.featured) {
        1
    } else {
        0
    }

    /**
     * Captures updates for activity card visibility.
     */
    class ScrollVisibilityListener(
        private val holder: BaseCardViewHolder
    ) : View.OnScrollChangeListener {
        override fun onScrollChange(
            view: View?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // getGlobalVisibleRect returns false when none of the recycler is on screen; a visible
            // rectangle matching its full width and height means it is wholly visible, and only
            // then are the visible items tracked.
            val bounds = Rect()
            if ((holder as ActivitiesViewHolder).recycler.getGlobalVisibleRect(bounds) &&
                holder.recycler.height == bounds.height() &&
                holder.recycler.width == bounds.width()
            ) {
                holder.trackVisibleItems(true)
            }
        }
    }

    /**
     * Captures updates for Featured card visibility.
     */
    class FeaturedPageChangeCallback(
        private val pager: ViewPager2,
        private val holder: BaseCardViewHolder
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Tracks the selected card only while the pager is wholly visible, using the same
         * rectangle check as ScrollVisibilityListener; a page picked while the pager is partly off
         * screen is not reported.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            val bounds = Rect()
            if (pager.getGlobalVisibleRect(bounds) &&
                pager.height == bounds.height() &&
                pager.width == bounds.width()
            ) {
                (holder as FeaturedHolder).trackCardView(position, true)
            }
        }
    }
}
