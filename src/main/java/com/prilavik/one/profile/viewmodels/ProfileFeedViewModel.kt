/*
 * Supplies a profile screen with that profile's card feed, a loading flag and a second list taken
 * from the repository's ErrorStream feed. Both feeds are obtained from the Kodein-provided card
 * repository while the view model is constructed. Only the profile feed drives isLoading and is
 * reloaded by refreshCards, and onCleared cancels the Job shared by both scopes.
 */
package com.prilavik.one.profile.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.common.Status
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.engine.microapps.card.CardRepository as ICardRepository
import com.briribex.one.profile.models.ProfileType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

class ProfileFeedViewModel(
    app: Application,
    private val profileId: Long,
    private val profileType: ProfileType
) :
    AndroidViewModel(app), DIAware {

    override val di by closestDI()
    private val cardRepository: ICardRepository by instance()

    /**
     * Parent of coroutines from both scopes, cancelled in onCleared.
     */
    private val viewModelJob = Job()
    private val backgroundScope = CoroutineScope(Dispatchers.Default + viewModelJob)
    private val mainScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Runs at construction, which forces the lazy cardRepository and di to resolve first.
     */
    private val feedRepository = cardRepository.getProfileCard(
        profileType,
        profileId
    )
    private val bookmarksRepository =
        cardRepository.getFeed(ICardRepository.CardStream.ErrorStream)

    /**
     * True only while the profile feed's status is Status.LOADING; the bookmarks feed's status is
     * not reflected.
     */
    val isLoading: LiveData<Boolean> =
        Transformations.map(feedRepository.status) { it == Status.LOADING }

    val feedCards: LiveData<List<Card2>> = feedRepository.cards
    val bookmarkCards: LiveData<List<Card2>> = bookmarksRepository.cards

    /**
     * Returns the launched Job; bookmarksRepository is never refreshed here.
     */
    fun refreshCards() = mainScope.launch { feedRepository.refresh() }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    class FeedViewModelFactory(
        private val application: Application,
        private val profileId: Long,
        private val profileType: ProfileType
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, and the cast holds only when ProfileFeedViewModel is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ProfileFeedViewModel(
                application,
                profileId,
                profileType
            ) as T
        }
    }
}
