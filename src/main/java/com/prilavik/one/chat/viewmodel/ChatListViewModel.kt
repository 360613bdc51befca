/*
 * Exposes the chat service's channel list as LiveData and also exposes
 * StartupDataManager.primaryColor as unreadCount. The chat service's listeners are registered once
 * for each view model created.
 */
package com.prilavik.one.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.chat.dataaccess.PrilavikChatService
import com.prilavik.one.chat.models.ChatChannel

internal class ChatListViewModel : ViewModel() {
    val chats: LiveData<List<ChatChannel>> = PrilavikChatService.channelsLiveData
    val unreadCount = StartupDataManager.primaryColor

    init {
        PrilavikChatService.registerListeners()
    }
}
