package com.prilavik.one.chat.dataaccess

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun memberDeletedCoroutine(
    chat: MutableList<ChatEventListener>,
    member: Long
) {
    PrilavikChatService.getMembers(listOf(member)).find {
        it.actorId == member
    }?.let {
        chat.forEach { c ->
            c.onMemberDeleted(it)
        }
    }
}
