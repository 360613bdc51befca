package com.prilavik.one.chat.dataaccess

internal object ActorMapFactory : () -> MutableMap<Long, MutableList<ChatEventListener>> {
    override fun invoke() = mutableMapOf<Long, MutableList<ChatEventListener>>()
}
