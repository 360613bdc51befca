/*
 * Shows notification messages in a RecyclerView through data-bound rows and collects which rows
 * were fully visible so it can report view telemetry. setNotifications swaps in new data: a first
 * fill is inserted directly, later lists are diffed by id, and the view scrolls to the top when
 * the first item changes. onBindViewHolder records each bound holder by position in holders, and
 * ScrollTracker reads that map to decide which positions it collects. setLoading(true) takes a
 * snapshot of the fully visible rows, and setLoading(false) logs one view event per collected
 * position and then empties the set.
 */
package com.prilavik.one.notifications.ui

import android.content.Context
import android.graphics.Rect
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Notifications
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.utils.DateFormatUtil
import com.prilavik.one.binding.ProfileItemBinding
import com.prilavik.one.notifications.model.NotificationCenterMessage
import com.prilavik.one.views.LoadingListener
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import java.util.Date

class NotificationCenterAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val listener: NotificationCenterMessageListener?
) : RecyclerView.Adapter<NotificationCenterAdapter.ViewHolder>(), LoadingListener {

    /**
     * The Kodein container comes from the context, so telemetry is resolved lazily from the
     * closest DI scope.
     */
    private val di by closestDI(context)
    private val telemetry: Telemetry by di.instance()
    /**
     * Replaced by a new list in the diff path and mutated in place in the other two paths.
     */
    private var notifications: MutableList<NotificationCenterMessage> = ArrayList()
    private val scrollTracker = ScrollTracker(this)
    /**
     * Keyed by adapter position, and entries are only ever overwritten, never removed.
     * ScrollTracker treats its size as the count of positions bound so far.
     */
    val holders: MutableMap<Int, ViewHolder> = LinkedHashMap()

    init {
        // Registered at construction, so visible positions are collected from every scroll from
        // then on.
        recyclerView.addOnScrollListener(scrollTracker)
    }

    private fun formatTime(date: Date): String {
        // DateUtils.isToday compares against the current day in the device's time zone; today's
        // dates and older dates get different format codes.
        return if (date.isToday()) {
            DateFormatUtil.formatDate(context, date, "d")
        } else {
            DateFormatUtil.formatDate(context, date, "t")
        }
    }

    private fun scrollToTop() {
        // Runs 200 ms later on the view's message queue, so the scroll happens after
        // setNotifications has returned.
        recyclerView.postDelayed({
            recyclerView.scrollToPosition(0)
        }, 200)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val binding = holder.binding
        val notification = notifications[i]
        // Formatted once and reused for both the title and the accessibility text.
        val date = formatTime(notification.date)

        holder.binding.model = notification
        holder.binding.setTitle(date)
        // A positive chatChannelId selects the chat icon. Because the parser turns a missing id
        // into 0, that case falls into the else branch.
        if ((holder.binding.model?.chatChannelId ?: 0L) > 0) {
            holder.binding.icon.setImageResource(2131231069)
        } else {
            holder.binding.icon.setImageResource(2131231339)
        }

        // Set an accessibility content description on the notification container.
        val contentDescriptionFormatId = if (notification.date.isToday()) {
            R.string.Accessibility_NotificationOn
        } else {
            R.string.Accessibility_NotificationAt
        }
        // The format arguments are, in order, time, title and description; a null description
        // becomes an empty string.
        holder.binding.root.contentDescription = String.format(
            context.getString(contentDescriptionFormatId),
            date,
            notification.title,
            notification.description ?: ""
        )

        // Applies the bindings now instead of on the next frame, so the row is complete before it
        // is measured.
        binding.executePendingBindings()
        // Overwrites whatever holder was recorded for this position before.
        holders[i] = holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = DataBindingUtil.inflate<ProfileItemBinding>(
            LayoutInflater.from(parent.context),
            2131558634,
            parent,
            false
        )
        // Set once per holder; the listener may be null.
        binding.setHandler(listener)
        return ViewHolder(binding)
    }


    /**
     * Replaces the shown notifications with the new ones and scrolls to the top when the first item changes.
     */
    fun setNotifications(newNotificationCenterMessages: List<NotificationCenterMessage>?) {
        CrashLogger.instance.debug("newNotificationCenterMessages: " + newNotificationCenterMessages?.size, tag = "NotificationCenterAdapter")
        // Still the same list object as notifications unless the diff branch replaces it, so the
        // in-place clear and addAll are visible through it.
        val oldNotifications = notifications
        if (newNotificationCenterMessages == null) {
            notifications.clear()
            notifyDataSetChanged()
        } else if (notifications.isEmpty()) {
            notifications.addAll(newNotificationCenterMessages)
            notifyItemRangeInserted(0, newNotificationCenterMessages.size)
        } else {
            // Items match by id, and contents match by full data-class equality. For example, the
            // same id with a new title is dispatched as a change rather than as a remove plus an
            // insert.
            val diffResult =
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return notifications[oldItemPosition] == newNotificationCenterMessages[newItemPosition]
                    }

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return notifications[oldItemPosition].id == newNotificationCenterMessages[newItemPosition].id
                    }

                    override fun getNewListSize(): Int {
                        return newNotificationCenterMessages.size
                    }

                    override fun getOldListSize(): Int {
                        return notifications.size
                    }
                })
            // The callback reads the notifications field, so the swap has to come after
            // calculateDiff, which runs synchronously.
            notifications = newNotificationCenterMessages.toMutableList()
            diffResult.dispatchUpdatesTo(this)
        }

        // scroll to top if the list is empty, or if the new list has
        // a different top item
        if (oldNotifications.isEmpty() || newNotificationCenterMessages?.isNotEmpty() == true && oldNotifications[0] != newNotificationCenterMessages[0]) {
            scrollToTop()
        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun setLoading(loading: Boolean) {
        // When loading stops, log a view event for every position collected as
        // completely visible, then clear the collected positions.

        // When loading starts, collect the positions of the items that are
        // currently completely visible.
        if (!loading) {
            // Each position indexes the current list, so every position must still lie within it
            // when loading stops.
            scrollTracker.visiblePositions.forEach {
                val notification = notifications[it]
                telemetry.track(Notifications.ViewNotification(notification.id.toInt()))
            }
            scrollTracker.visiblePositions.clear()
        } else {
            // Calling with zero deltas samples which rows are fully visible right now, without any
            // scroll taking place.
            scrollTracker.onScrolled(recyclerView, 0, 0)
        }
    }

    private fun Date.isToday(): Boolean = DateUtils.isToday(time)

    class ViewHolder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Accumulates, without duplicates, the positions whose rows lie entirely inside the
     * RecyclerView, until setLoading(false) clears them.
     */
    private class ScrollTracker(private val adapter: NotificationCenterAdapter) : RecyclerView.OnScrollListener() {
        val visiblePositions = mutableListOf<Int>()

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val recyclerViewRect = Rect()
            recyclerView.getDrawingRect(recyclerViewRect)
            val childViewList = recyclerView.children.toList()
            if (childViewList.isEmpty()) return

            for (view in childViewList) {
                val itemBounds = Rect()
                view.getHitRect(itemBounds)
                // Rect.contains needs full containment, so a row clipped by even one pixel at
                // either edge is not counted.
                val isVisible = recyclerViewRect.contains(itemBounds)
                // A view that is not yet laid out gives -1, which finds no holder and is therefore
                // skipped.
                val position = recyclerView.getChildAdapterPosition(view)
                // Stop once a position has no bound holder yet.
                if (adapter.holders.size <= position) {
                    break
                }

                val holder = adapter.holders[position]
                // A position with no recorded holder is ignored.
                if (holder is ViewHolder && isVisible && !visiblePositions.contains(position)) {
                    visiblePositions.add(position)
                }
            }
        }
    }
}
