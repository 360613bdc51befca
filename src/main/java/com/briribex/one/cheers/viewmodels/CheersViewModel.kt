/*
 * Exposes an error-stream card feed, its loading flag and a cheers message to the UI as LiveData,
 * all wired when the view model is built; refreshCheers reloads the feed in viewModelScope.
 */
package com.briribex.one.cheers.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.briribex.one.cheers.dataaccess.CheersRepository
import com.briribex.one.common.ResourceStatus
import com.briribex.one.engine.microapps.card.Card2
import com.briribex.one.engine.microapps.card.CardRepository as ICardRepository
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

class CheersViewModel(app: Application): AndroidViewModel(app), DIAware {
    override val di: DI by closestDI()

    private val cardRepository: ICardRepository by instance()
    private val cheersRepository: CheersRepository by instance()
    /**
     * Declared before isLoading and cards, whose initializers read it during construction.
     */
    private val cardsStore = cardRepository.getFeed(ICardRepository.CardStream.ErrorStream)

    /**
     * True only while status is LOADING; every other status maps to false.
     */
    private val isLoading: LiveData<Boolean> = Transformations.map(cardsStore.status) { resourceStatus -> resourceStatus == ResourceStatus.LOADING }
    private val cards: LiveData<List<Card2>> = cardsStore.cards
    val cheersMessage: LiveData<String?> = cheersRepository.getLocale(viewModelScope)

    fun getCards(): LiveData<List<Card2>> = cards

    fun getIsLoading(): LiveData<Boolean> = isLoading

    /**
     * The refresh is cancelled if the view model is cleared first.
     */
    fun refreshCheers() = viewModelScope.launch {
        cardsStore.refresh()
    }
}
