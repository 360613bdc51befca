/*
 * Builds the featured section: a ViewPager2 of activity cards with dot indicators, fed by the
 * repository's activities grouped by category. FeaturedListMapper narrows the grouped map to its
 * "Featured" entry, and each new list is pushed to the pager's adapter while the activity observes
 * it. The pager's accessibility delegate announces the card count and moves the pager to a card
 * when accessibility focus lands on that card's title. trackCardView, called from the adapter's
 * page callback, sends a telemetry event for the card at a given position.
 */
package com.prilavik.one.categories

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.shared.telemetry.Activities
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.tracking.CarouselSection
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import com.prilavik.one.R
import com.prilavik.one.features.StartupDataManager
import org.kodein.di.instance

class FeaturedHolder(
    context: ComponentActivity,
    view: ViewGroup
) : BaseCardViewHolder(context, view) {
    private val titleView: TextView
    val pager: ViewPager2
    private val featuredAdapter: FeaturedActivityAdapter
    val activities: LiveData<List<Activity2>>
    private var category: String = "Featured"
    private val telemetry: Telemetry by instance()

    init {
        // Transformations.map recomputes this list each time the grouped activities change, and
        // only while it is observed, which the observe call at the end of init provides.
        activities =
            Transformations.map(repository.observeActivitiesByCategory(), FeaturedListMapper())
        pager = view.findViewById<ViewPager2>(R.id.featured_list).apply {
            // Keeps one page on each side of the current page created and laid out.
            offscreenPageLimit = 1
            accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // The description is rebuilt each time node info is created, so it reflects
                    // the size of the list held at that moment.
                    host.contentDescription =
                        context.getString(
                            R.string.Accessibility_Featured_Activity,
                            activities.value?.size.toString()
                        )
                }

                override fun onRequestSendAccessibilityEvent(
                    host: ViewGroup,
                    child: View,
                    event: AccessibilityEvent?
                ): Boolean {
                    // When a card gains accessibility focus, its title is taken from the event
                    // text: the second entry if there are two or more, else the first; with no
                    // text the event is passed on unchanged. Every activity whose title matches
                    // sets the current item, so with duplicate titles the last match wins.
                    return if (event?.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        val titleToScrollTo = if (event.text.size > 1) {
                            event.text[1]
                        } else {
                            event.text.getOrNull(0)
                                ?: return super.onRequestSendAccessibilityEvent(host, child, event)
                        }
                        activities.value?.forEachIndexed { index, activity ->
                            if (activity.content.title == titleToScrollTo) {
                                (host as ViewPager2).setCurrentItem(index)
                            }
                        }
                        super.onRequestSendAccessibilityEvent(host, child, event)
                    } else {
                        super.onRequestSendAccessibilityEvent(host, child, event)
                    }
                }
            }

            // Offset pages and space items by the featured margin.
            val offsetPx = context.resources.getDimension(R.dimen.featured_margin)
            // Each page is shifted against its offset from the centre: with a 16 px margin the
            // page at position 1 moves 20 px left and the one at -1 moves 20 px right, pulling the
            // neighbours into view.
            setPageTransformer { page, position ->
                page.translationX = -1.25f * offsetPx * position
            }
            addItemDecoration(ItemSpacingDecoration(offsetPx))
        }
        titleView = view.findViewById(R.id.activities_section_title)

        featuredAdapter = FeaturedActivityAdapter(di)
        pager.adapter = featuredAdapter
        view.findViewById<IndefinitePagerIndicator>(R.id.dots).attachToViewPager2(pager)
        // If any part of the startup style is missing, the dots keep their default selected
        // colour.
        StartupDataManager.startupData?.appStyle?.primaryColor?.toColorInt()?.let {
            view.findViewById<IndefinitePagerIndicator>(R.id.dots).setSelectedDotColor(it)
        }

        // Observing with the activity as lifecycle owner stops updates once it is destroyed; a
        // null list is sent to the adapter as empty.
        activities.observe(context, Observer { activities ->
            featuredAdapter.submitActivities(activities ?: listOf())
        })
    }

    override fun getTitleView(): TextView = titleView

    override fun bindTitle(title: String) {
        category = title
    }

    /**
     * Only positions inside the current list are tracked; the event index is 1-based, so position
     * 2 in a list of 5 is sent as index 3 with 5 activities.
     */
    fun trackCardView(
        position: Int,
        partialVisibility: Boolean = false
    ) {
        activities.value.let { activities ->
            if (activities != null && activities.size > position) {
                val activity = activities[position]
                telemetry.track(
                    Activities.ViewTinyCard(
                        carouselSection = CarouselSection.fromName(activity.categoryKey),
                        activityId = activity.id,
                        index = position + 1,
                        numberOfActivities = activities.size,
                        partialVisibility = partialVisibility
                    )
                )
            }
        }
    }

    class ItemSpacingDecoration(spacing: Float) : RecyclerView.ItemDecoration() {
        private val spacing = spacing.toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds the spacing on both sides of every page, truncated to whole pixels (16.8
            // becomes 16), so adjacent pages sit twice the spacing apart.
            outRect.right = spacing
            outRect.left = spacing
        }
    }

    /**
     * Picks the featured activities out of the activities grouped by category.
     */
    class FeaturedListMapper : Function<Map<String, List<Activity2>>, List<Activity2>> {
        /**
         * Returns an empty list when the map has no "Featured" key.
         */
        override fun apply(hash: Map<String, List<Activity2>>): List<Activity2> =
            hash["Featured"] ?: listOf()
    }
}
