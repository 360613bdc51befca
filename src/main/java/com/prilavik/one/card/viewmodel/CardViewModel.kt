/*
 * Ties one card, fixed by cardId, to the card repository resolved through Kodein, and calls the
 * supplied callback whenever the repository reports a change for that id. Both coroutine scopes
 * share one supervisor job, so clearing the ViewModel cancels work started in either. The
 * constructor is private, so instances come only from the nested factory.
 */
package com.prilavik.one.card.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.engine.microapps.card.CardRepository as ICardRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/**
 * ViewModel of a single card that reports when this card is removed.
 *
 * @param cardId The unique identifier of the card
 */
class CardViewModel private constructor(
    application: Application,
    val cardId: Long,
    private val onCardRemoved: () -> Unit
) : AndroidViewModel(application), DIAware {

    /**
     * A supervisor job keeps one failed child coroutine from cancelling the others.
     */
    private val job = SupervisorJob()
    val mainScope = CoroutineScope(Dispatchers.Main + job)
    val ioScope = CoroutineScope(Dispatchers.IO + job)
    override val di by closestDI()
    val cardRepository: ICardRepository by instance()

    init {
        // The second callback argument is ignored, so any reported change for this id fires the
        // callback.
        cardRepository.observeCardChanges(this) { changedCardId, _ ->
            if (changedCardId == cardId) {
                onCardRemoved()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    class CardViewModelFactory(
        private val app: Application,
        private val cardId: Long,
        private val onCardRemovedListener: () -> Unit
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = CardViewModel(app, cardId, onCardRemovedListener) as T
    }
}
