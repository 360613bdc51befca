package com.prilavik.one.chat.dataaccess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prilavik.one.features.StartupDataManager

/**
 * Static holder for the status of the chat.
 */
object ChatStatusHolder {
    /**
     * Number of unread chat messages
     */
    val statusText = MutableLiveData<Int>()

    /**
     * Indicates whether the user may start conversations and add members
     */
    val unreadCount: LiveData<Boolean> = StartupDataManager.chatCreationEnabled

    /**
     * Address that abuse is reported to; empty when reporting is not offered
     */
    val connectedState: LiveData<String?> = StartupDataManager.reportAbuseEmail
}
