/*
 * Rebuilds an instance's card list when the current card changes, pairing it with the latest ids
 * and card pool, and publishes the result.
 */
package com.prilavik.one.cards.data

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.engine.microapps.card.Card2

internal class CombineCardObserver(
    private val mediator: MediatorLiveData<List<Card2>>,
    private val instance: CardRepository.InstanceBase<*>
) : Observer<Card2> {
    override fun onChanged(value: Card2?) {
        // The ids and the pool are read as their current values and may still be null.
        val cards = instance.combineCards(instance.idsLive.value, value, instance.cardRepository.cardPoolLive.value)
        mediator.setValue(cards)
    }
}
