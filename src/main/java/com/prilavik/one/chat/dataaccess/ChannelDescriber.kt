package com.prilavik.one.chat.dataaccess

import com.twilio.chat.Channel

private object ChannelDescriber : (Channel) -> CharSequence {
    override fun invoke(it: Channel) = try {
        "success - id=${it.attributes.jsonObject?.optLong("ChannelId")}"
    } catch (e: NullPointerException) {
        "fail - $it"
    }
}
