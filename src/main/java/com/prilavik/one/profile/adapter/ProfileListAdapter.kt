/*
 * Drives a RecyclerView of profile sections, one row per key string in values, such as POINTS,
 * FEED, BADGES, MY_CHEERS and BOOKMARKS. Binding sets each row's title and divider by its key. The
 * BADGES and MY_CHEERS rows also fill a horizontal strip with image views whose drawables load on
 * the main dispatcher. Title counts live in adapter fields set from outside: setBadges and
 * setCheers refresh every row, while the plain count setters wait for the next bind. The cheers
 * strip tracks how many images have scrolled into view through view tags and seenCount.
 */
package com.prilavik.one.profile.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.cheers.models.SentCheer
import com.briribex.one.profile.models.Badge
import com.briribex.one.profile.models.R
import com.prilavik.one.imagetools.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * values is held by reference: insertAfter and insertBefore change it in place, and click
 * callbacks receive this same list.
 */
class ProfileListAdapter(
    private val values: ArrayList<String>,
    private val context: Context,
    private val clickListener: ClickListener,
    private var badges: List<Badge>?,
    private var cheers: List<SentCheer>?
) : RecyclerView.Adapter<ProfileListAdapter.ProfileViewHolder>() {

    /**
     * Shown in the FEED title; setFeedCount changes it without notifying, so a new value appears
     * only when that row is next bound.
     */
    private var feedCount = 0
    private var bookmarksCount = 0
    /**
     * Recomputed from badges on each BADGES bind; when badges is null, the title keeps the last
     * value, which starts at 0.
     */
    private var badgesCount = 0
    /**
     * Number of cheer images tagged as seen; it is reset to 0 and recounted on each MY_CHEERS
     * bind, then raised as the strip scrolls.
     */
    private var seenCount = 0
    private var cheersCount = 0
    /**
     * Label for the MY_CHEERS title, supplied together with the list by setCheers.
     */
    private var title: String? = ""
    /**
     * Stored as the tag of each cheer image already counted, so an image view is counted once.
     */
    private val seenTag = "seen"

    /**
     * If afterItem is absent, indexOf gives -1 and the item goes to position 0. For example, with
     * values [POINTS, FEED] and afterItem FEED, the item is inserted at index 2.
     */
    fun insertAfter(afterItem: String, item: String) {
        val indexOfItem = values.indexOf(afterItem)

        values.add(indexOfItem.plus(1), item)
        this.notifyItemInserted(indexOfItem.plus(1))
    }

    /**
     * Falls back to the front when beforeItem is absent, so both insert methods put an item with
     * an unknown anchor at index 0.
     */
    fun insertBefore(beforeItem: String, item: String) {
        var indexOfItem = values.indexOf(beforeItem)

        if (indexOfItem == -1)
            indexOfItem = 0

        values.add(indexOfItem, item)
        this.notifyItemInserted(indexOfItem)
    }

    /**
     * Counts each image in the strip whose hit rectangle overlaps the scroll view's visible area
     * and that is not yet tagged seen. getDrawingRect includes the current scroll offset, so the
     * rectangle follows the scrolled position. It requires the scroll view's first child to be a
     * LinearLayout, or the cast throws.
     */
    fun markVisibleAsSeen(holder: ProfileViewHolder) {
        val visibleRect = Rect().apply {
            holder.containerParent.getDrawingRect(this)
        }

        val featuredBadgesParent = holder.containerParent.children.firstOrNull() as LinearLayout

        for (it in featuredBadgesParent.children.filter { badge ->
            val badgeRect = Rect().apply {
                badge.getHitRect(this)
            }
            // Rect.intersect overwrites its receiver, so a copy keeps visibleRect intact for the
            // next child; the call's true or false result is the filter condition.
            val copy = Rect(visibleRect)
            copy.intersect(badgeRect)
        }) {
            // Tagging makes later scroll events skip images already counted.
            if (it.tag != seenTag) {
                it.tag = seenTag
                seenCount++
            }
        }
    }

    fun getSeenCount(): Int = seenCount
    fun getCheersCount(): Int = cheersCount

    /**
     * Each checks whether that section key is present in values.
     */
    fun hasBadges(): Boolean = values.withIndex().any { it.value == BADGES }
    fun hasMyCheers(): Boolean = values.withIndex().any { it.value == MY_CHEERS }

    /**
     * Looks up the row's views once per inflated row; every row uses the same layout whatever its
     * key.
     */
    inner class ProfileViewHolder(layout: View) : RecyclerView.ViewHolder(layout) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val parentLayout: RelativeLayout = itemView.findViewById(R.id.parent_layout)
        val container: LinearLayout = itemView.findViewById(R.id.container)
        val thickDivider: View = itemView.findViewById(R.id.thick_divider)
        val containerParent: HorizontalScrollView = itemView.findViewById(R.id.container_parent)
    }

    /**
     * Section keys matched against values entries in onBindViewHolder; an entry matching none of
     * them gets only the row click listener.
     */
    private companion object {
        const val POINTS = "POINTS"
        const val FEED = "FEED"
        const val MY_CHEERS = "MY_CHEERS"
        const val BOOKMARKS = "BOOKMARKS"
        const val BADGES = "BADGES"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        return ProfileViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_profile_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item = values[position]

        // Holders are reused across keys, so a scroll listener left by a MY_CHEERS bind is removed
        // here; only that branch sets one again.
        holder.containerParent.setOnScrollChangeListener(null)

        when (item) {
            POINTS -> {
                holder.titleView.text = context.getString(R.string.MyPoints)
                holder.thickDivider.visibility = View.GONE
            }
            FEED -> {
                holder.titleView.text =
                    context.getString(R.string.PostsNoun) + " (" + feedCount + ")"
                holder.thickDivider.visibility = View.GONE
            }
            BADGES -> {
                val title = context.getString(R.string.Badges)

                holder.thickDivider.visibility = View.VISIBLE

                // adapterPosition is read at click time because inserts can shift the row after it
                // was bound.
                holder.container.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION)
                        clickListener.onItemClick(
                            values, currentPosition
                        )
                }

                if (badges != null) {
                    // For example, three badges give the title "Badges (3)".
                    badgesCount = badges?.size ?: 0
                    holder.titleView.text = "$title ($badgesCount)"

                    // Clears images from an earlier bind of this holder, so a rebind doesn't
                    // append duplicates.
                    holder.container.removeAllViews()
                    badges?.forEach {
                        val imageView = ImageView(context)

                        fun getDimen(dimen: Int): Int {
                            return context.resources.getDimensionPixelOffset(dimen)
                        }

                        // Added before reading layoutParams: a new ImageView has none until its
                        // parent supplies defaults, which for a LinearLayout are margin params, as
                        // the cast below needs.
                        holder.container.addView(imageView)
                        val end = getDimen(R.dimen.imagePadding)
                        val bottom = getDimen(R.dimen.imagePaddingTenth)
                        val size = getDimen(R.dimen.imageWidth)

                        val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = 0
                        params.topMargin = 0
                        params.marginEnd = end
                        params.bottomMargin = bottom

                        imageView.layoutParams.height = size
                        imageView.layoutParams.width = size

                        // A badge without ImageUrl keeps an empty, sized slot; otherwise the
                        // drawable is fetched in a coroutine on the main dispatcher and set on the
                        // captured view.
                        it.ImageUrl?.let { url ->
                            GlobalScope.launch(Dispatchers.Main) {
                                val drawable = ImageLoader.fetchDrawableFromApp(
                                    url
                                )

                                imageView.setImageDrawable(drawable)
                            }
                        }
                    }
                } else
                    holder.titleView.text = "$title ($badgesCount)"
            }
            MY_CHEERS -> {
                // Copies the field set by setCheers into a local used for the title strings.
                val title = title

                holder.thickDivider.visibility = View.VISIBLE

                holder.container.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION)
                        clickListener.onItemClick(
                            values, currentPosition
                        )
                }

                // Each scroll of the strip tags any newly visible cheers and raises seenCount.
                holder.containerParent.setOnScrollChangeListener { _, _, _, _, _ ->
                    markVisibleAsSeen(holder)
                }

                if (cheers != null) {
                    cheersCount = cheers?.size ?: 0
                    holder.titleView.text = "$title ($cheersCount)"

                    holder.container.removeAllViews()
                    cheers?.forEach {
                        val imageView = ImageView(context)

                        fun getDimen(dimen: Int): Int {
                            return context.resources.getDimensionPixelOffset(dimen)
                        }

                        holder.container.addView(imageView)
                        val end = getDimen(R.dimen.imagePadding)
                        val bottom = getDimen(R.dimen.imagePaddingTenth)
                        val size = getDimen(R.dimen.imageWidth)

                        val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = 0
                        params.topMargin = 0
                        params.marginEnd = end
                        params.bottomMargin = bottom

                        imageView.layoutParams.height = size
                        imageView.layoutParams.width = size

                        it.image?.let { url ->
                            GlobalScope.launch(Dispatchers.Main) {
                                val drawable = ImageLoader.fetchDrawableFromApp(
                                    url
                                )

                                imageView.setImageDrawable(drawable)
                            }
                        }
                    }
                } else
                    holder.titleView.text = "$title ($cheersCount)"

                // Count the visible cheers only once the row has been laid out
                if (!ViewCompat.isLaidOut(holder.itemView) || holder.itemView.isLayoutRequested) {
                    // Fires once, after the next layout, because the listener removes itself on
                    // its first call.
                    holder.itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            holder.itemView.removeOnLayoutChangeListener(this)

                            // Starting from zero makes the count reflect only what is visible
                            // after this bind.
                            resetSeenCount(0)
                            markVisibleAsSeen(holder)
                        }
                    })
                } else {
                    resetSeenCount(0)
                    markVisibleAsSeen(holder)
                }
            }
            BOOKMARKS -> {
                holder.titleView.text =
                    context.getString(R.string.Bookmarks) + " (" + bookmarksCount + ")"
                holder.thickDivider.visibility = View.GONE
            }
        }

        // Set for every key, so a tap anywhere on the row reports its current position along with
        // the values list.
        holder.parentLayout.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION)
                clickListener.onItemClick(
                    values, currentPosition
                )
        }
    }

    /**
     * The MY_CHEERS bind calls this with 0 before recounting.
     */
    fun resetSeenCount(count: Int) {
        seenCount = count
    }

    /**
     * Neither count setter notifies; the FEED and BOOKMARKS titles update on their next bind.
     */
    fun setBookmarksCount(count: Int) {
        bookmarksCount = count
    }

    override fun getItemCount(): Int = values.size

    fun setFeedCount(count: Int) {
        feedCount = count
    }

    /**
     * Rebinds every row, which recomputes badgesCount and rebuilds the badge strip.
     */
    fun setBadges(list: List<Badge>?) {
        badges = list
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row; a null list keeps the previous cheersCount in the title.
     */
    fun setCheers(list: List<SentCheer>?, title: String?) {
        cheers = list
        this.title = title
        notifyDataSetChanged()
    }
}
