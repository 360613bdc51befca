/*
 * Rebuilds an instance's card list when its id list changes, combining it with the repository's
 * current card and card pool, then pushes the result into the mediator.
 */
package com.prilavik.one.cards.data

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.engine.microapps.card.Card2

internal class CombineListObserver(
    private val mediator: MediatorLiveData<List<Card2>>,
    private val instance: CardRepository.InstanceBase<*>
) : Observer<List<Long>> {
    override fun onChanged(value: List<Long>?) {
        // A null id list is passed straight through to combineCards.
        val cards = instance.combineCards(value, instance.cardRepository.currentCard.value, instance.cardRepository.cardPoolLive.value)
        mediator.setValue(cards)
    }
}
