/*
 * Declares the contract for keeping, fetching and observing cards, with single cards looked up by
 * numeric id, definitions loaded by name and card lists grouped into feeds chosen by a CardStream.
 * Results mostly reach callers through LiveData rather than return values.
 */
package com.briribex.one.engine.microapps.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.briribex.one.common.ResourceStatus
import com.briribex.one.profile.models.ProfileType
import kotlinx.coroutines.Job
import org.json.JSONObject

interface CardRepository {

    fun observeCardChanges(viewModel: ViewModel, onCountUpdated: (Long, Int) -> Unit)

    fun getCard(cardId: Long): Card2?
    fun hasCard(cardId: Long): Boolean

    /**
     * Overloaded by removeCard(Long, Boolean), which returns a Job the caller can join or cancel.
     */
    fun removeCard(appId: String)
    fun clearAll()
    fun refreshStreamsIfNeeded()

    fun getProfileCard(profileType: ProfileType, profileId: Long): CardFeed
    suspend fun loadCardDefinition(name: String, overrideCache: Boolean): CardDefinition?
    fun removeCard(id: Long, notifyListeners: Boolean): Job
    fun clearTransient()
    fun getFeed(type: CardStream): CardFeed
    suspend fun saveCard(unPackJson: Card2)
    suspend fun toggleCardBookmarked(bookmarked: Boolean, cardId: Long): Boolean
    suspend fun fetchCardJson(id: Long, saveFlag: Boolean): JSONObject?


    val currentCard: LiveData<Card2?>
    val cardsLiveData: LiveData<List<Card2>>
    val isLoading: LiveData<Boolean>

    interface CardFeed {
        val cards: LiveData<List<Card2>>
        val status: LiveData<ResourceStatus>
        suspend fun refresh()
    }

    /**
     * Sealed, so a when over streams can be exhaustive; only ProfileStream carries data, and two
     * with equal type and id compare equal.
     */
    sealed class CardStream {
        object PlaceholderStream : CardStream()
        object LoadingStream : CardStream()
        object EmptyStream : CardStream()
        object ErrorStream : CardStream()
        object OfflineStream : CardStream()
        data class ProfileStream(val type: ProfileType, val id: Long) : CardStream()
    }
}
