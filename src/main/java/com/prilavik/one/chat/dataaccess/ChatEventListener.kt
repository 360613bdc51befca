/*
 * Callbacks through which chat data access reports member additions, deletions and updates,
 * channel removals and errors.
 */
package com.prilavik.one.chat.dataaccess

import com.prilavik.one.chat.models.ChatActor
import com.prilavik.one.chat.models.ChatMessage
import com.twilio.chat.Member

interface ChatEventListener {
    fun onMemberDeleted(member: ChatActor)
    fun onChannelRemoved(channelId: Long)
    fun onNewMember(member: ChatActor)
    fun onError(errorMessage: ChatMessage)
    fun onMembersUpdated(members: List<Member>)
}
