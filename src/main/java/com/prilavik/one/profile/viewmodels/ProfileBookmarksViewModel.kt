/*
 * Exposes bookmarked cards for a profile screen, but only on the signed-in user's own profile; for
 * any other profile, the card source and its LiveData stay null. The feed comes from the
 * Kodein-provided card repository, isLoading maps its status, and refreshCards reloads it on the
 * main dispatcher. Both scopes share one Job, which onCleared cancels.
 */
package com.prilavik.one.profile.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.common.Status
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.engine.microapps.card.CardRepository as ICardRepository
import com.briribex.one.profile.models.ProfileType
import com.prilavik.one.features.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

class ProfileBookmarksViewModel(
    app: Application,
    private val profileId: Long,
    private val profileType: ProfileType
) :
    AndroidViewModel(app), DIAware {

    override val di by closestDI()
    private val cardRepository: ICardRepository by instance()
    /**
     * True only for a USER profile whose id equals UserData.oneUserId; a USER profile with another
     * id, or any other type, gives false.
     */
    private val isCurrentUser =
        profileType == ProfileType.USER && profileId == UserData.oneUserId

    /**
     * Parent of every coroutine launched from either scope, so one cancel stops them all.
     */
    private val viewModelJob = Job()
    private val backgroundScope = CoroutineScope(Dispatchers.Default + viewModelJob)
    private val mainScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    // Bookmarks are only available on the signed-in user's own profile
    private val cardRepository2 = if (isCurrentUser) {
        // Runs during construction, so isCurrentUser and cardRepository must stay declared above
        // this property, because Kotlin runs property initializers in declaration order.
        cardRepository.getFeed(ICardRepository.CardStream.PlaceholderStream)
    } else {
        null
    }

    /**
     * Null whenever cardRepository2 is null, so observers must handle a missing flag.
     */
    val isLoading: LiveData<Boolean>? = cardRepository2?.let { repo ->
        Transformations.map(repo.status) { it == Status.LOADING }
    }
    /**
     * Also null for other users' profiles.
     */
    val cards: LiveData<List<Card2>>? = cardRepository2?.cards

    val pageIndex = MutableLiveData<Int>()

    /**
     * With no feed, the launched coroutine does nothing.
     */
    fun refreshCards() = mainScope.launch { cardRepository2?.refresh() }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    class BookmarksViewModelFactory(
        private val application: Application,
        private val profileId: Long,
        private val profileType: ProfileType
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, and the unchecked cast holds only when ProfileBookmarksViewModel
         * is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ProfileBookmarksViewModel(
                application,
                profileId,
                profileType
            ) as T
        }
    }
}
