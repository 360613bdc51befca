/*
 * Detects which RecyclerView rows have moved fully into or out of view and tells their holders to
 * start or reset card tracking. Each row's last known state lives in its tag_currently_visible
 * view tag, so updateVisibility acts only on transitions, and resetVisibility clears every tag.
 * Holders are looked up by adapter position through FeaturedHeaderAdapter or CategoryAdapter, and
 * updateVisibility ignores rows from any other adapter.
 */
package com.prilavik.one.telemetry

import android.graphics.Rect
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.R
import com.prilavik.one.categories.ActivitiesViewHolder
import com.prilavik.one.categories.BaseCardViewHolder
import com.prilavik.one.categories.CategoryAdapter
import com.prilavik.one.categories.FeaturedHeaderAdapter
import com.prilavik.one.categories.FeaturedHolder

class RecyclerVisibilityTracker {

    /**
     * Compares the clipped on-screen rectangle with the view's own size, so a 1080x600 list with
     * only 400px of height showing yields false even though getGlobalVisibleRect returns true.
     */
    fun isFullyVisible(recyclerView: RecyclerView): Boolean {
        val rect = Rect()
        val rectVisible = recyclerView.getGlobalVisibleRect(rect)
        val heightVisible: Boolean = recyclerView.height == rect.height()
        val widthVisible: Boolean = recyclerView.width == rect.width()

        return rectVisible && heightVisible && widthVisible
    }

    /**
     * Clears the visibility tag of every child and resets the seen cards of their holders.
     */
    fun resetVisibility(recyclerView: RecyclerView, adapter: Any) {
        val childViews = recyclerView.children.toList()

        if (childViews.isEmpty()) {
            return
        }

        // Every child's tag becomes false, so the next updateVisibility pass treats any fully
        // visible child as newly visible.
        childViews.forEach { childView ->
            childView.setTag(R.id.tag_currently_visible, false)

            val position: Int = recyclerView.getChildAdapterPosition(childView)

            val holder: BaseCardViewHolder? = when (adapter) {
                is FeaturedHeaderAdapter -> {
                    // A position past the end of the holder list yields no holder, so the tag is
                    // still cleared but nothing is reset.
                    if (position < adapter.getHoldersByPosition().size) adapter.getHoldersByPosition()[position] else null
                }
                is CategoryAdapter -> {
                    if (position < adapter.holdersByPosition.size) adapter.holdersByPosition[position] else null
                }
                else -> null
            }
            // reset all the holders that are tracking child cards.
            if (holder is ActivitiesViewHolder) {
                holder.clearSeenIndexes()
            }
        }
    }

    /**
     * Using the recyclerView and its adapter, determine which cards became visible or invisible,
     * update their visibility tag and start or reset their tracking accordingly.
     */
    fun updateVisibility(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        val recyclerRect = Rect()
        // Each child's hit rectangle is later checked against this drawing rectangle, so a child
        // counts as visible only when it lies wholly inside the list.
        recyclerView.getDrawingRect(recyclerRect)

        val childViews = recyclerView.children.toList()

        if (childViews.isEmpty()) {
            return
        }

        // Stops at the first CardView child.
        childViews.forEach { childView ->
            if (childView is CardView) {
                // This returns from updateVisibility itself, not just the lambda, so children
                // after the card keep their previous tags.
                return
            }

            val childRect = Rect()
            childView.getHitRect(childRect)

            // contains needs the whole child inside. A row whose top is at -20 in a list starting
            // at 0 is not visible, even when most of it is on screen.
            val isCurrentlyVisible: Boolean = Rect(recyclerRect).contains(childRect)
            // This is true only on the pass where a child first becomes fully visible, while its
            // tag is not yet true. Later passes see the tag and do nothing.
            val isCurrentlyVisible_Before: Boolean =
                isCurrentlyVisible && childView.getTag(R.id.tag_currently_visible) != true
            // This is true once, when a child tagged as visible leaves full view.
            val isNowInvisible: Boolean =
                !isCurrentlyVisible && childView.getTag(R.id.tag_currently_visible) == true

            val position: Int = recyclerView.getChildAdapterPosition(childView)

            if (adapter is FeaturedHeaderAdapter && adapter.getHoldersByPosition().size > position) {
                val holder = adapter.getHoldersByPosition()[position]
                if (holder is ActivitiesViewHolder) {
                    when {
                        isCurrentlyVisible_Before -> {
                            childView.setTag(R.id.tag_currently_visible, true)
                            holder.trackVisibleItems()
                        }
                        isNowInvisible -> {
                            childView.setTag(R.id.tag_currently_visible, false)
                            holder.clearSeenIndexes()
                        }
                    }
                }
            } else if (adapter is CategoryAdapter && adapter.holdersByPosition.size > position) {
                val holder = adapter.holdersByPosition[position]

                if (holder is ActivitiesViewHolder) {
                    when {
                        isCurrentlyVisible_Before -> {
                            childView.setTag(R.id.tag_currently_visible, true)
                            holder.trackVisibleItems()
                        }
                        isNowInvisible -> {
                            childView.setTag(R.id.tag_currently_visible, false)
                            holder.clearSeenIndexes()
                        }
                    }
                } else if (holder is FeaturedHolder) {
                    when {
                        isCurrentlyVisible_Before -> {
                            childView.setTag(R.id.tag_currently_visible, true)
                            // A featured row reports only the pager's current page when it
                            // appears, and nothing is cleared when it leaves view.
                            holder.trackCardView(holder.pager.currentItem)
                        }
                        isNowInvisible -> {
                            childView.setTag(R.id.tag_currently_visible, false)
                        }
                    }
                }
            }
        }
    }
}
