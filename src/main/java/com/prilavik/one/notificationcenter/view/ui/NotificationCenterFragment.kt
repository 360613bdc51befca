/*
 * Shows notification center messages in a swipe-to-refresh list inside the main activity, with an
 * empty-state message when the list is empty. setupViews builds the adapter with the click
 * listener. onViewCreated then gets the activity-scoped view model and subscribes to its
 * notifications. Each emission stops the spinner, marks messages read if the tab is visible, and
 * hands the list to the adapter. Pause, resume and visibility changes forward a loading flag to
 * the adapter, and a click opens a conversation or a card screen and is tracked.
 */
package com.prilavik.one.notificationcenter.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Notifications
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.activities.PushActivity
import com.prilavik.one.chat.view.ui.ConversationActivity
import com.prilavik.one.main.view.ui.MainActivityFragment
import com.prilavik.one.notificationcenter.UnreadState
import com.prilavik.one.notifications.model.NotificationCenterMessage
import com.prilavik.one.notifications.ui.NotificationCenterAdapter
import com.prilavik.one.notifications.ui.NotificationCenterMessageListener
import com.prilavik.one.notificationcenter.viewmodels.NotificationCenterViewModel
import kotlinx.coroutines.launch
import org.kodein.di.instance

class NotificationCenterFragment : MainActivityFragment(), TelemetrySource {
    override val metrics = AppScreen.notifications

    /**
     * Its markAsRead is called when the tab becomes visible and again on each data emission while
     * it stays visible.
     */
    private val notificationCenterSettings: UnreadState by instance()

    override val layoutId = R.layout.fragment_notificationcenter
    override val listViewId: Int
        get() = R.id.notificationCenterRecycler

    override val swipeLayoutId: Int
        get() = R.id.notificationCenterSwipeLayout

    /**
     * Assigned in onViewCreated; onRefresh reads it without a check, so it must run only after the
     * view exists.
     */
    private lateinit var viewModel: NotificationCenterViewModel

    /**
     * Assigned only when a context is present. createAdapter, onDataChanged and the observer read
     * it directly, while updateAdapterVisibility checks isInitialized first.
     */
    lateinit var adapter: NotificationCenterAdapter

    override fun setupViews() {
        context?.let {
            adapter = NotificationCenterAdapter(it, recyclerView, notificationListener)
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = adapter

    override fun onRefresh() {
        CrashLogger.instance.debug("Refresh notificationCenterMessages...", tag = "NotificationCenterFragment")
        // The spinner stays on until the observer receives the next emission and turns it off.
        swipeLayout.isRefreshing = true
        // lifecycleScope is cancelled when the fragment is destroyed, so the call does not outlive
        // it.
        lifecycleScope.launch { viewModel.setNotificationsEnabled(false) }
    }

    /**
     * Looked up in the current view on each access, so a recreated view gets its own message; null
     * while no view exists. The text and icon are set on each access.
     */
    private val noItemsView: TextView?
        get() {
            val tv = view?.findViewById<TextView>(R.id.no_items_view) ?: return null
            tv.setText(com.briribex.one.profile.models.R.string.NoNotifications)
            tv.setCompoundDrawablesWithIntrinsicBounds(0, com.briribex.one.profile.models.R.drawable.ic_notificationemptystate, 0, 0)
            return tv
        }

    override fun onPause() {
        super.onPause()
        // Paired with onResume and setUserVisibleHint, and the last call wins: resuming and then
        // getting a false hint leaves the adapter at false.
        updateAdapterVisibility(false)
    }

    override fun onReselected() {
        // The 200 ms delay runs the scroll after the current frame's pending work rather than
        // immediately.
        recyclerView.postDelayed({ recyclerView.scrollToPosition(0) }, 200)
    }

    override fun onResume() {
        super.onResume()
        updateAdapterVisibility(true)
    }

    private var visibleToUser = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Kept so the observer can tell whether data arriving later should also be marked read.
        visibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            notificationCenterSettings.markAsRead()
        }
        updateAdapterVisibility(isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity)?.let { captivateActivity ->
            ViewModelProvider(captivateActivity).get(NotificationCenterViewModel::class.java).also {
                viewModel = it
                observeViewModel(it)
            }
            // Shown until the first emission reaches the observer.
            swipeLayout.isRefreshing = true
        }
    }

    override fun onDataChanged() {
        // Exactly one of the list and the empty-state message is visible; noItemsView is null when
        // there is no view, and then only the list changes.
        if (adapter.itemCount > 0) {
            noItemsView?.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            noItemsView?.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    private fun updateAdapterVisibility(visible: Boolean) {
        // hasRecyclerView is checked too, so the flag is only sent once the list exists.
        if (::adapter.isInitialized && hasRecyclerView)
            adapter.setLoading(visible)
    }

    private fun observeViewModel(viewModel: NotificationCenterViewModel) {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed, and a
        // recreated view registers a fresh one in onViewCreated.
        viewModel.getNotifications().observe(viewLifecycleOwner, Observer { messagesResponse ->
            CrashLogger.instance.debug("NotificationCenterResponse SyncToken: ${messagesResponse?.syncToken} Messages: ${messagesResponse?.notificationCenterMessages?.size}", tag = "NotificationCenterFragment")
            swipeLayout.isRefreshing = false
            if (visibleToUser) {
                notificationCenterSettings.markAsRead()
            }
            // A null response passes a null list through to the adapter.
            adapter.setNotifications(messagesResponse?.notificationCenterMessages)
        })
    }

    private val notificationListener = object : NotificationCenterMessageListener {
        override fun onNotificationClick(message: NotificationCenterMessage) {
            // Clicks arriving before STARTED or after stopping are dropped entirely, including the
            // telemetry event.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // A null channel id counts as 0, and a positive channel id wins over any card id.
                val channelId = message.chatChannelId ?: 0L
                if (channelId > 0L) {
                    CrashLogger.instance.debug(
                            "Message clicked for channel ${message.chatChannelId}",
                            tag = "NotificationCenterFragment"
                    )
                    // Redirect to chat messages with a specific channel id
                    // open up a channel
                    val intent = Intent(activity, ConversationActivity::class.java)
                    // The value put here is the nullable chatChannelId, already known to be
                    // positive at this point.
                    intent.putExtra("com.prilavik.one.EXTRA_CHANNEL_ID", message.chatChannelId)
                    activity?.let {
                        it.startActivity(intent)
                    }
                } else {
                    if ((message.cardId ?: 0L) > 0L) {
                        CrashLogger.instance.debug(
                                "Message clicked for card ${message.cardId}",
                                tag = "NotificationCenterFragment"
                        )
                        // Open up cards activity for the notification center card
                        val intent = Intent(activity, PushActivity::class.java)
                        // Appending a random fraction gives each card intent its own action, for
                        // example card 42 becomes "42" followed by "0.137…", that is "420.137…".
                        intent.action = message.cardId.toString() + Math.random()
                        intent.putExtra("com.prilavik.one.Card.EXTRA_CARD_DEFINITION_ID", 0)
                        message.cardId?.let { intent.putExtra("com.prilavik.one.Card.EXTRA_CARD_ID", it) }
                        activity?.let {
                            it.startActivity(intent)
                        }
                    }
                }
                // Tracked for every click while started, even when neither id is positive and
                // nothing opens.
                telemetry.track(Notifications.Click(message.id.toInt()))
            }
        }
    }
}
