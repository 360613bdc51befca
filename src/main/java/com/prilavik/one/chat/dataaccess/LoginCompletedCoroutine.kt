package com.prilavik.one.chat.dataaccess

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun loginCompletedCoroutine() {
    TwilioChatService.channels.observeForever(PrilavikChatService.channelsObserver)
}
