package com.prilavik.one.notificationcenter

import androidx.lifecycle.LiveData
import com.prilavik.one.notifications.model.NotificationCenterResponse

/**
 * Keeps the user's notification centre messages.
 */
interface NotificationCenterService {
    /**
     * The last loaded notifications; null until the first load.
     */
    val notificationsLiveData: LiveData<NotificationCenterResponse>

    /**
     * Loads the notifications in the background.
     */
    fun refresh()

    /**
     * Loads the notifications; with useCache, notifications already loaded are kept and nothing is
     * fetched. True when notifications are there afterwards.
     */
    suspend fun getNotifications(useCache: Boolean): Boolean
}
