package com.prilavik.one.chat.dataaccess

import androidx.lifecycle.MutableLiveData
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.chat.models.ChatChannel
import com.prilavik.one.http.HttpHelper
import org.json.JSONArray

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun channelsFetchCoroutine() {
    val response =
        HttpHelper.post("chat/User/Channels")
    val channels = mutableListOf<ChatChannel>()
    if (response.response?.code == 200) {
        val channelsData = response.data as JSONArray
        for (i in 0 until channelsData.length()) {
            val channelData = channelsData.optJSONObject(i)
            val channel = try {
                ChatChannel.fromJson(channelData)
            } catch (e: IllegalArgumentException) {
                CrashLogger.error(
                    "Couldn't get channel data at index $i. JSON: $channelsData",
                    e,
                    "PrilavikChatService"
                )
                continue
            }
            channels.add(channel)
        }

        val unread = channels.sumBy { it.unreadMessages }
        ChatStatusHolder.statusText.value?.takeIf { it == unread } ?: run {
            ChatStatusHolder.statusText.postValue(unread)
        }
        val actors = channels.mapNotNull { it.createdBy }
        PrilavikChatService.mergeActors(actors)
    } else {
        CrashLogger.error("Error getting channels: ${response.data}", tag = "PrilavikChatService")
    }
    TwilioChatService.getChannels(channels.map { it.key })
    (PrilavikChatService.channelsLiveData as MutableLiveData<List<ChatChannel>>).postValue(channels)
}
