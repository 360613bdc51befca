/*
 * Recomputes the unread flag whenever NotificationCenterService publishes a list, by comparing the
 * list's newest message date with the stored last-seen date. markAsRead moves that stored date
 * forward and clears the flag.
 */
package com.prilavik.one.notificationcenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.prilavik.one.PrilavikOne
import com.prilavik.one.notifications.model.NotificationCenterResponse
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * Unread when the newest loaded notification is newer than the newest one the user had seen. The
 * date of that one is kept in the app's preferences, so it outlasts the process.
 */
class UnreadTracker(override val di: DI) : UnreadState, DIAware {

    private val notificationCenterService: NotificationCenterService by instance()

    private val preferences by lazy {
        PrilavikOne.instance.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    private val unreadState = MediatorLiveData<Boolean>().apply {
        addSource(notificationCenterService.notificationsLiveData) { value = isUnread(it) }
    }

    override val unread: LiveData<Boolean>
        get() = unreadState

    /**
     * Newest message date in epoch milliseconds; null when there is no response or the list is
     * empty.
     */
    private fun newestDate(response: NotificationCenterResponse?): Long? =
        response?.notificationCenterMessages?.maxOfOrNull { it.date.time }

    private fun isUnread(response: NotificationCenterResponse?): Boolean {
        val newest = newestDate(response) ?: return false
        // Long.MIN_VALUE as the default makes any message unread before anything has been marked;
        // a stored 1000 and a newest 1500 give true.
        return newest > preferences.getLong(KEY_LAST_SEEN, Long.MIN_VALUE)
    }

    override fun markAsRead() {
        val newest = newestDate(notificationCenterService.notificationsLiveData.value) ?: return
        // The stored date only moves forward, so marking an older list never lowers it.
        if (newest > preferences.getLong(KEY_LAST_SEEN, Long.MIN_VALUE)) {
            preferences.edit().putLong(KEY_LAST_SEEN, newest).apply()
        }
        // With no messages the method has already returned, and the flag is left as it was.
        unreadState.postValue(false)
    }

    private companion object {
        const val PREFERENCES_NAME = "com.prilavik.one.notificationcenter"
        const val KEY_LAST_SEEN = "LastSeenNotificationDate"
    }
}
