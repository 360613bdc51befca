package com.prilavik.one.chat.dataaccess

import androidx.lifecycle.MutableLiveData
import com.prilavik.one.chat.models.ChatActor
import com.prilavik.one.chat.models.ChatChannel

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun resetCoroutine() {
    PrilavikChatService.channels = emptyList()
    (PrilavikChatService.channelsLiveData as MutableLiveData<List<ChatChannel>>).value = null
    (PrilavikChatService.getActors() as MutableLiveData<List<ChatActor>>).value = null
    TwilioChatService.channels.removeObserver(PrilavikChatService.channelsObserver)
    TwilioChatService.shutdown()
}
