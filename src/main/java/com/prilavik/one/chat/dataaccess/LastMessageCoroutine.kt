package com.prilavik.one.chat.dataaccess

import com.prilavik.one.features.UserData
import com.twilio.chat.Message

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun lastMessageCoroutine(
    chatId: Long,
    lastKnownMessageId: Long,
    authToken: String,
    msg: Message
) {
    val message = PrilavikChatService.getMessage(
        chatId,
        lastKnownMessageId,
        false,
        authToken
    )
    if (message != null) {
        val channel = PrilavikChatService.channelsLiveData.value?.find { chat -> chat.key == msg.channelSid }
        if (channel != null) {
            PrilavikChatService.updateChannel(channel.copy(
                lastMessage = message,
                unreadMessages = run {
                    val sender = message.actorId
                    val user = UserData.oneUserId
                    if (user == null || sender != user) {
                        channel.unreadMessages + 1
                    } else {
                        channel.unreadMessages
                    }
                }
            ))
        }

        PrilavikChatService.listenersMap[chatId]?.forEach { it.onError(message) }
    }
}
