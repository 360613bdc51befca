/*
 * Function object that creates a new card-list MutableLiveData with no value set on each call.
 */
package com.prilavik.one.cards.data

import androidx.lifecycle.MutableLiveData
import com.briribex.one.engine.microapps.card.Card2

internal object CardsLiveDataFactory : () -> MutableLiveData<List<Card2>>
{
    override fun invoke() = MutableLiveData<List<Card2>>()
}
