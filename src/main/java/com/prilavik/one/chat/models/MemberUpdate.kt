package com.prilavik.one.chat.models

import com.twilio.chat.Member

/**
 * A Twilio member change: the member and what changed about it.
 */
data class MemberUpdate(val member: Member, val reason: Member.UpdateReason)
