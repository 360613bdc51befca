/*
 * Exposes card search state to the UI by combining repository LiveData. The card list minus the
 * current card becomes filteredCards, and together with the editing flag that drives the empty
 * state. The typed text and the repository's loading flag drive the hint. Channels are loaded once
 * on a background coroutine scope, which onCleared cancels. Callers update searchText and
 * searchEditing, then call submitSearch, which passes the text to the repository and ends editing.
 */
package com.prilavik.one.search.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import com.briribex.one.common.ResourceStatus
import com.briribex.one.engine.microapps.card.Card2 as Card
import com.briribex.one.engine.microapps.card.CardRepository as ICardRepository
import com.prilavik.one.channel.ChannelRepository

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SearchViewModel(application: Application) : AndroidViewModel(application), DIAware {

    override val di: DI by closestDI()
    private val cardRepository: ICardRepository by instance()

    private val cards = cardRepository.cardsLiveData
    private val filteredCards = MediatorLiveData<List<Card>>()
    private val searchActive = cardRepository.isLoading
    /**
     * True whenever the loading flag is false or null, so an unset flag counts as idle.
     */
    val searchInactive  = Transformations.map(searchActive) { it != true }

    val searchText = MutableLiveData<String>()

    val showSearchHint: LiveData<Boolean>
    /**
     * Starts true so the empty state stays hidden until editing is switched off.
     */
    private val searchEditingMutable = MutableLiveData<Boolean>().apply { value = true }
    val searchEditing: LiveData<Boolean> = searchEditingMutable
    val showEmptyState: LiveData<Boolean>

    private val channelRepository = ChannelRepository()

    private val job: Job = Job()
    /**
     * Tying the scope to job lets onCleared stop channel loading that is still running.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private val channelData = channelRepository.loadChannels(scope)
    val channelItems = Transformations.map(channelData) { it.data }
    val channelLoading = Transformations.map(channelData) { it.status == ResourceStatus.LOADING }

    init {

        // Initialize the joined filtered stuff
        filteredCards.addSource(cards, Observer {
            filterCards(it, cardRepository.currentCard.value)
        })
        // Each source calls filterCards with the latest value of the other, so a change to either
        // the list or the current card recomputes the result.
        filteredCards.addSource(cardRepository.currentCard, Observer {
            filterCards(cards.value, it)
        })

        showSearchHint = MediatorLiveData<Boolean>().apply {
            addSource(searchText, Observer {
                setSearchHint(this, it, searchActive.value)
            })
            addSource(searchActive, Observer {
                setSearchHint(this, searchText.value, it)
            })
        }

        showEmptyState = MediatorLiveData<Boolean>().apply {
            // Shows only when editing is not true and the filtered list is non-null and empty; a
            // null list hides it.
            val updateEmptyState = { active: Boolean?, cards: List<Card>? ->
                value = (active != true && cards?.isEmpty() == true)
            }
            addSource(searchEditing, Observer {
                updateEmptyState(it, filteredCards.value)
            })
            addSource(filteredCards, Observer {
                updateEmptyState(searchEditing.value, it)
            })
        }
    }

    override fun onCleared() {
        super.onCleared()

        cardRepository.clearTransient()
        job.cancel()
    }

    private fun setSearchHint(result: MutableLiveData<Boolean>, input: String?, active: Boolean?) {
        // Example: text "ab" with loading null gives true, while empty text or loading true gives
        // false.
        result.value = input.isNullOrEmpty() == false && active != true
    }

    private fun filterCards(cards: List<Card>?, currentCard: Card?) {
        if (cards == null) {
            // Writes null only if a value is present, so repeated null lists do not notify
            // observers again.
            if (filteredCards.value != null) filteredCards.value = null
            return
        }

        // Filtering compares by identity, so an equal but distinct instance of the current card
        // stays in the list.
        filteredCards.value = when (currentCard) {
            null -> cards
            else -> cards.filter { it !== currentCard }
        }
    }

    fun getFilteredCards(): LiveData<List<Card>> {
        return filteredCards
    }

    fun getSearchActive(): LiveData<Boolean> {
        return searchActive
    }

    fun setSearchEditing(isEditing: Boolean) {
        searchEditingMutable.value = isEditing
    }

    fun submitSearch(): Unit? {
        // Returns null when no text was ever set and Unit otherwise; blank text returns Unit but
        // changes nothing.
        return searchText.value?.let {
            if (it.isNotBlank()) {
                cardRepository.removeCard(it)
                searchEditingMutable.value = false
            }
        }
    }

}
