package com.prilavik.one.chat.dataaccess

import com.twilio.chat.Member

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun memberAddedCoroutine(
    chat: MutableList<ChatEventListener>,
    joiner: Member
) {
    val joinerId = joiner.identity.toLong()
    PrilavikChatService.getMembers(listOf(joinerId)).find {
        it.actorId == joinerId
    }?.let {
        chat.forEach { c ->
            c.onNewMember(it)
        }
    }
}
