package com.prilavik.one.chat.dataaccess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.chat.models.ChatChannel
import com.twilio.chat.Channel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Singleton holding the published chat channel list and keeping it in step with the Twilio channel
 * list.
 */
internal object PrilavikChatService {
    private const val TWILIO_SOURCE = "PrilavikChatService"

    val channelsLiveData: LiveData<List<ChatChannel>> = MutableLiveData<List<ChatChannel>>()

    /**
     * Forwards each update of the Twilio channel list to onChannelsChanged.
     */
    private object ChannelListObserver : Observer<List<Channel>?> {
        override fun onChanged(value: List<Channel>?) {
            onChannelsChanged(value)
        }

    }

    private var channels: List<Channel> = listOf()

    private fun onChannelsChanged(value: List<Channel>?) {
        val channelsResult = channelsLiveData.value?.toMutableList() ?: mutableListOf()
        // Every channel in the old or new list loses its listeners and its entry, matched by key
        // against the Twilio sid, before re-adding.
        val toRemove = channels + (value ?: listOf())
        toRemove.forEach { channelToRemove ->
            channelToRemove.removeAllListeners()
            val itemToRemove = channelsResult.firstOrNull { chatChannel -> chatChannel.key == channelToRemove.sid }
            if (itemToRemove != null) {
                channelsResult.remove(itemToRemove)
            }
        }

        val toAdd = value?.plus(channels)

        toAdd?.forEach { addedChannel ->
            val id = try {
                // Channels without a JSON attributes object are skipped; a missing "ChannelId"
                // gives 0.
                addedChannel.attributes.jsonObject?.optLong("ChannelId") ?: return@forEach
            } catch (ex: NullPointerException) {
                CrashLogger.instance.error(
                    "This shouldn't happen!! content was: ${toAdd.joinToString { it.sid }}",
                    ex,
                    TWILIO_SOURCE
                );
                return@forEach
            }


            val match = channelsResult.firstOrNull { it.id == id }
            if (match == null) {
                GlobalScope.launch {
                    channelsResult.add(getChannelFromIdWithContents(id))
                }
            }
        }


        CrashLogger.instance.debug("twilioChannels In: ${value?.size} twilioChannels: ${channels.size} added: ${toAdd?.size} removed: ${toRemove.size}", tag = TWILIO_SOURCE)


        // A null update clears both the stored channels and the published list.
        if (value == null) {
            channels = listOf()
            (channelsLiveData as MutableLiveData<List<ChatChannel>>).l(null)
        } else {
            // Stored as a copy so later changes to the incoming list leave this snapshot alone.
            channels = value.toList()
            (channelsLiveData as MutableLiveData<List<ChatChannel>>).l(channelsResult)
        }
    }


}
