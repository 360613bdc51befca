/*
 * Works like the card ViewModel but takes no card id at construction. The repository callback
 * compares each reported id against cardId as it stands at that moment, so assigning cardId later
 * changes which card is watched. Instances come only from the nested factory.
 */
package com.prilavik.one.card.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.engine.microapps.card.CardRepository as ICardRepository
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/**
 * ViewModel of a pending card; reports when the card with [cardId] is removed.
 */
class PendingCardViewModel private constructor(
    application: Application,
    private val onCardRemoved: () -> Unit
) : AndroidViewModel(application), DIAware {

    /**
     * Stays -1 until a caller assigns an id, and until then only a reported id of -1 would match.
     */
    var cardId: Long = -1
    override val di by closestDI()
    private val cardRepository: ICardRepository by instance()

    init {
        cardRepository.observeCardChanges(this) { changedCardId, _ ->
            if (changedCardId == cardId) {
                onCardRemoved()
            }
        }
    }

    class PendingCardViewModelFactory(
        private val app: Application,
        private val onCardRemovedListener: () -> Unit
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = PendingCardViewModel(app, onCardRemovedListener) as T
    }
}
