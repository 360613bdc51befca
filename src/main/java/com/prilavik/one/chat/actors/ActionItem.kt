/*
 * A single callback that receives the ChatChannel of the tapped row.
 */
package com.prilavik.one.chat.actors

import com.prilavik.one.chat.models.ChatChannel

/**
 * Receives the clicks on a channel row.
 */
interface ActionItem {
    fun onItemClicked(channel: ChatChannel)
}
