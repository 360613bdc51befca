/*
 * Implementers get the whole ActorItem of the tapped row.
 */
package com.prilavik.one.chat.actors

import com.prilavik.one.chat.models.ActorItem

/**
 * Receives the clicks on an actor row.
 */
interface ActorListener {
    fun onItemClicked(actor: ActorItem)
}
