package com.prilavik.one.chat.dataaccess

import androidx.lifecycle.MutableLiveData
import com.prilavik.one.chat.models.ChatChannel
import com.twilio.chat.Channel

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun channelObserverCoroutine(
    newId: Long,
    added: List<Channel?>,
    channels: MutableList<ChatChannel>
) {
    val channel = PrilavikChatService.getChannel(newId).channel
    if (channel != null) {
        channels.add(channel)
        (PrilavikChatService.channelsLiveData as MutableLiveData<List<ChatChannel>>).postValue(channels)
    }
}
