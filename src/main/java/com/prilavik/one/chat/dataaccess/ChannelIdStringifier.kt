package com.prilavik.one.chat.dataaccess

import com.prilavik.one.chat.models.ChatChannel

private object ChannelIdStringifier : (ChatChannel) -> CharSequence {
    override fun invoke(it: ChatChannel) = it.id.toString()
}
