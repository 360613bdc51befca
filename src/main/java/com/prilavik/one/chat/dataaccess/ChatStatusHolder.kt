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
    val unreadCount = MutableLiveData<Int>()

    /**
     * Indicates whether the chat is connected
     */
    val connectedState: LiveData<Boolean> = StartupDataManager.connectionState()

    /**
     * Description of the current chat status
     */
    val statusText: LiveData<String> = StartupDataManager.statusText()
}
