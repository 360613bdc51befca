/*
 * Rebuilds an instance's card list whenever the shared card pool map changes, using the current
 * ids and current card alongside it.
 */
package com.prilavik.one.cards.data

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.engine.microapps.card.Card2

internal class CombineMapObserver(
    private val mediator: MediatorLiveData<List<Card2>>,
    private val instance: CardRepository.InstanceBase<*>
) : Observer<Map<Long, Card2>> {
    override fun onChanged(value: Map<Long, Card2>?) {
        val cards = instance.combineCards(instance.idsLive.value, instance.cardRepository.currentCard.value, value)
        // The list is set synchronously, replacing whatever the mediator held before.
        mediator.setValue(cards)
    }
}
