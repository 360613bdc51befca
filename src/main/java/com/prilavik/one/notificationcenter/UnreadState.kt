/*
 * Reports unread notification state and lets a screen clear it once the user has looked.
 */
package com.prilavik.one.notificationcenter

import androidx.lifecycle.LiveData

/**
 * Whether the notification centre has notifications the user has not seen.
 */
interface UnreadState {
    val unread: LiveData<Boolean>

    /**
     * The user has seen the notifications loaded so far.
     */
    fun markAsRead()
}
