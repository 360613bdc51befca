/*
 * Runs a card search for a query. It raises the loading flag and posts the URL-encoded query to
 * the search endpoint on the default dispatcher, then publishes the outcome through the
 * repository's card LiveData. A JSON object result is parsed into cards, a void result shows a
 * timeout alert offering a retry, and any other result clears the list. The loading flag is
 * lowered after each of these branches.
 */
package com.prilavik.one.cards.data

import androidx.lifecycle.MutableLiveData
import com.briribex.one.common.http.VoidResult
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.profile.models.R
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartSearchCoroutine(private val cardRepository: CardRepository, private val query: String)
{
    suspend operator fun invoke() : Unit
    {
        val isLoading = cardRepository.isLoading as MutableLiveData<Boolean>
        // postValue is used here and below, so these updates are safe to issue from any
        // dispatcher.
        isLoading.postValue(true)
        val result = withContext(Dispatchers.Default) {
            // Encoding keeps query symbols from breaking the URL; for example "a b&c" becomes
            // "a+b%26c".
            val encodedQuery = URLEncoder.encode(query, Charsets.UTF_8.name())
            // Only the first page of 25 results is requested.
            HttpHelper.post("/cards/search/?q=${encodedQuery}&count=25&skip=0")
        }
        val cardsLiveData = cardRepository.cardsLiveData as MutableLiveData<List<Card2>>
        when (result)
        {
            is JsonObjectResult ->
            {
                val cards = cardRepository.parseSearchResults(result.data)
                cardsLiveData.postValue(cards)
            }
            is VoidResult -> {
                MessageDispatcher.showAlertResources(R.string.Search_Timeout_Error, R.string.DoYouWantToRetry, R.string.Yes, {
                    // The Yes action passes the query text to removeCard.
                    cardRepository.removeCard(query)
                }, R.string.No)
            }
            else ->
            {
                // This clears the list rather than leaving stale results from an earlier search.
                cardsLiveData.postValue(listOf())
            }
        }
        isLoading.postValue(false)
    }
}
