package com.briribex.one.common

/**
 * The toggles and refresh suspend and must be called from a coroutine.
 */
interface SessionManager {
    suspend fun toggleCommentOnMyCard(value: Boolean)
    suspend fun toggleChatMessage(value: Boolean)
    suspend fun toggleMention(value: Boolean)
    suspend fun refresh()
    fun isChatMessageEnabled(): Boolean
    fun isCommentOnMyCardEnabled(): Boolean
    fun isMentionEnabled(): Boolean
}
