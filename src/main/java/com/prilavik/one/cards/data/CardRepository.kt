/*
 * Keeps an in-memory pool of cards keyed by card id, plus a set of feeds. Each feed holds an
 * ordered list of card ids and joins it with the pool to produce the cards it shows. Feeds are
 * created lazily per stream type through getFeed and refill their id lists from HTTP endpoints.
 * Parsed cards are merged into the pool on the main thread, so every feed observing the pool
 * recomputes its list. Card definitions are cached by name and loaded in bulk or on demand.
 * Removing, bookmarking and saving a card update both the pool and the affected feed id lists, and
 * fire the callbacks that view models registered.
 */
package com.prilavik.one.cards.data

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briribex.one.common.IOneLogger
import com.briribex.one.common.ResourceStatus
import com.briribex.one.common.timing.Timer
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.VoidResult
import com.briribex.one.engine.microapps.card.Card2 as Card
import com.briribex.one.engine.microapps.card.CardDefinition
import com.briribex.one.engine.microapps.card.CardRepository as CardRepositoryBase
import com.briribex.one.engine.microapps.card.CardRepository.CardStream
import com.briribex.one.engine.microapps.card.CardRepository.CardFeed
import com.briribex.one.engine.microapps.create
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Timing
import com.prilavik.one.PrilavikOne
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.utils.SecurePreferences
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import kotlin.coroutines.resume
import kotlin.math.min

/**
 * Card here is the Card2 type imported under an alias, and CardRepositoryBase is the engine
 * interface this class implements.
 */
@Suppress("TooManyFunctions")
class CardRepository(override val di: DI) : CardRepositoryBase, DIAware {

    private val logger: IOneLogger by instance()
    private val eventTimer: Timer by instance()
    /**
     * Receives this repository, and only the hub feed uses it to load its stream JSON.
     */
    private val remoteSource = StreamDataService(this)

    /**
     * Serialises the pool clear in clearAll, saveCard and the bookmark-feed update; other pool
     * writes are kept consistent only by running on Dispatchers.Main.
     */
    private val cardPoolMutex = Mutex()

    // <card-id, card>
    private val cardPool = MutableLiveData<MutableMap<Long, Card>>(mutableMapOf())
    /**
     * Read-only view of the pool for other classes in the module, which observe it without
     * replacing the map.
     */
    internal val cardPoolLive: LiveData<MutableMap<Long, Card>> get() = cardPool

    // key = card name
    private val cardDefinitions = mutableMapOf<String, CardDefinition>()

    override val currentCard = MutableLiveData<Card?>()

    /**
     * Declared as MediatorLiveData but written by casting to MutableLiveData; it carries the
     * results of the query overload of removeCard and is cleared by clearTransient.
     */
    override val cardsLiveData: LiveData<List<Card>> by lazy { MediatorLiveData<List<Card>>() }
    private val loading: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Lock for getFeed, so two concurrent callers cannot each create a feed for the same stream
     * type.
     */
    private val loadingConstant = Object()

    /**
     * Weakly held set: a feed that nothing else references can be collected, and getFeed then
     * builds and refreshes a new one.
     */
    private val instances = Collections.newSetFromMap(WeakHashMap<InstanceBase<*>, Boolean>())

    /**
     * One callback per view model, held weakly. A later registration replaces an earlier one. The
     * second argument is 0 just before a notified removal and 1 once the card has left the pool.
     */
    private val removeListeners = WeakHashMap<ViewModel, (id: Long, idx: Int) -> Unit>()

    override val isLoading: LiveData<Boolean> get() = loading

    override fun getCard(id: Long): Card? = cardPool.value?.get(id)

    /**
     * Reports the pooled card's favorite flag, and false when the id is not in the pool.
     */
    override fun hasCard(id: Long): Boolean = getCard(id)?.isFavorite ?: false

    /**
     * Runs a server search for the query and posts the parsed cards to cardsLiveData. A non-JSON
     * result leaves the previous value unchanged.
     */
    override fun removeCard(query: String) {
        GlobalScope.launch {
            val url = "/cards/search/?q=" + URLEncoder.encode(query, Charsets.UTF_8.name()) +
                    "&count=${syncCount}" + "&skip=0"
            val result = HttpHelper.get(url)
            if (result is JsonObjectResult) {
                (cardsLiveData as MutableLiveData<List<Card>>).postValue(parseSearchResults(result.data))
            }
        }
    }

    /**
     * Runs on Main because it sets LiveData values directly. The returned Job lets callers wait
     * for the removal.
     */
    override fun removeCard(id: Long, notifyListeners: Boolean): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            val card = getCard(id)
            // Also true when the id is not pooled and no card is current (null === null), so the
            // call does nothing.
            if (card === currentCard.value)
                return@launch // Already removing this card

            currentCard.value = card

            // When the id is not pooled but another card was current, currentCard has just been
            // set to null and the coroutine stops here.
            val removed = currentCard.value ?: return@launch

            // Notified path: listeners get idx 0, then idx 1 from removeFromCardPool. currentCard
            // is cleared only if nothing replaced it meanwhile, and the dismissal coroutine is
            // started.
            if (notifyListeners) {
                removeListeners.values.forEach { it(removed.cardId, 0) }
                removeFromCardPool(removed)
                if (currentCard.value === removed)
                    currentCard.value = null
                onCardRemoved(id)
            } else {
                // This path still calls listeners with idx 1 through removeFromCardPool; only the
                // idx 0 call and the dismissal are skipped.
                removeFromCardPool(currentCard.value)
                currentCard.postValue(null)
            }

            val notificationManager =
                PrilavikOne.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The notification id is the Long card id's hashCode, i.e. the value xor-ed with its
            // upper 32 bits.
            notificationManager.cancel(removed.cardId.hashCode())
        }
    }

    /**
     * Fire-and-forget on GlobalScope's default dispatcher; nothing waits on the returned Job.
     */
    private fun onCardRemoved(cardId: Long): Job = GlobalScope.launch { DismissCardCoroutine(cardId)() }

    /**
     * Mutates the map in place, then reassigns the same instance so observers re-run. setValue
     * needs the main thread, which removeCard's Main coroutine provides.
     */
    private fun removeFromCardPool(card: Card?) {
        val map = cardPool.value ?: return
        if (card != null) {
            val id = card.cardId
            map.remove(id)
            cardPool.value = map
            removeListeners.values.forEach { it(id, 1) }
        }
    }

    override fun observeCardChanges(viewModel: ViewModel, callback: (id: Long, idx: Int) -> Unit) {
        removeListeners[viewModel] = callback
    }

    /**
     * The cache is read with the id as key, but entries are stored under the definition's name, so
     * a hit needs both to be equal.
     */
    override suspend fun loadCardDefinition(id: String, forceReload: Boolean): CardDefinition? {
        val cur = cardDefinitions[id]
        if (cur != null) return cur

        // The fetch runs on Dispatchers.Default, and its result type picks the branch below.
        val cardDefinition = withContext(Dispatchers.Default) {
            FetchCardDefinitionCoroutine(id)()
        }

        when (cardDefinition) {
            is JsonObjectResult -> {
                val card = CardDefinition.create(cardDefinition.data, id, di)
                card?.let { cardDefinitions[it.name] = it }

                return card
            }
            else -> {
                // With forceReload, any failed fetch returns null without prompting the user.
                if (forceReload)
                    return null

                // Only a VoidResult prompts. Yes retries with the same arguments and resumes with
                // that result, while No or dismissing resumes with null. Other non-JSON results
                // fall through to null.
                if (cardDefinition is VoidResult) {
                    return suspendCancellableCoroutine { continuation ->
                        MessageDispatcher.showAlertResources(
                            R.string.CouldNotLoadCardDefinition_Tittle,
                            R.string.DoYouWantToRetry,
                            R.string.Yes,
                            { GlobalScope.launch { continuation.resume(loadCardDefinition(id, forceReload)) } },
                            R.string.No,
                            { continuation.resume(null) },
                            dismissAction = { continuation.resume(null) })
                    }
                }
            }
        }
        return null
    }

    /**
     * currentCard is posted as null at once. The pool clear and feed refreshes run later on Main,
     * while the seen-card ids are removed from preferences before this method returns.
     */
    override fun clearAll() {
        currentCard.postValue(null)

        GlobalScope.launch(Dispatchers.Main) {
            cardPoolMutex.withLock {
                cardPool.value?.clear()
            }
            // Iterates a copy because the set is weak and can change while the refreshes suspend.
            instances.toList().forEach { it.refresh() }
        }

        // clear seen status
        SecurePreferences.edit().remove("com.prilavik.one.CardManager.SEEN_CARD_IDS").apply()
    }

    /**
     * Inserts the id before the first feed card with an earlier date, keeping the list
     * newest-first. Example: dates 30,20,10 and a new card dated 25 give index 1, so the order
     * becomes 30,25,20,10. An older card or empty list appends.
     */
    private fun insertCardSorted(map: Map<Long, Card>, instance: InstanceBase<*>?, card: Card?) {
        if (instance == null || card == null)
            return

        // A feed that has never loaded starts from a fresh list, which is then posted as its first
        // value.
        val mutableCardIds = instance.idsLive.value ?: mutableListOf()

        val cid = card.cardId
        if (mutableCardIds.contains(cid)) {
            return
        }

        val cards = mutableCardIds.mapNotNull { map[it] }

        val pos = cards.indexOfFirst { it.cardDate < card.cardDate }
        if (pos >= 0) {
            mutableCardIds.add(pos, cid)
        } else {
            mutableCardIds.add(cid)
        }
        instance.idsLive.postValue(mutableCardIds)
    }

    /**
     * Replaces every card without publishing, then reassigns the pool once, so observers recompute
     * a single time per batch.
     */
    private suspend fun addOrReplaceCards(cards: List<Card?>) {
        withContext(Dispatchers.Main) {
            for (card in cards) {
                if (card != null)
                    addOrReplaceCard(card, false)
            }
            cardPool.value = cardPool.value
        }
    }

    /**
     * Stores the card under its id, replacing any older instance. With launchNew false the caller
     * must publish the pool itself.
     */
    private suspend fun addOrReplaceCard(card: Card, launchNew: Boolean = true) {
        withContext(Dispatchers.Main) {
            val map = cardPool.value
            if (map == null) {
                logger.error("Card pool is null. Shouldn't happen, as it's being initialized with an empty map and never set to anything else.")
                return@withContext
            }
            val cur = map[card.cardId]
            map[card.cardId] = card
            // Carries the state of the replaced card over to the new one
            if (cur != null && cur.definition.viewModel.isChanged) {
                // Keeps edits the user made on the previous instance of this card from being lost
                // when the server sends it again.
                card.definition.viewModel.updateFrom(cur.definition.viewModel)
            }
            if (launchNew)
                cardPool.value = map
        }
    }

    private fun isRefreshNeeded(): Boolean {

        val sp = SecurePreferences
        val secPrefsEditor = sp.edit()
        secPrefsEditor.remove("RefreshTime")
        secPrefsEditor.apply()

        // A missing timestamp reads as 0, which makes a refresh always needed until both the hub
        // and tasks feeds have succeeded once.
        val refreshTime =
            min(
                sp.getLong("com.prilavik.one.HUB_REFRESH_TIME", 0),
                sp.getLong("com.prilavik.one.TASKS_REFRESH_TIME", 0)
            )
        // Example: hub stamped 5 minutes ago and tasks 20 minutes ago gives a minimum 20 minutes
        // old, and 20 > 15 returns true.
        return System.currentTimeMillis() - refreshTime > (15 * 60 * 1000) // 15 minutes
    }

    override fun refreshStreamsIfNeeded() {

        if (isRefreshNeeded()) {
            GlobalScope.launch {
                // Refreshes only the hub and tasks feeds, whose timestamps are the ones
                // isRefreshNeeded compares.
                for (e in instances.filter { it.type == CardStream.LoadingStream || it.type == CardStream.EmptyStream }) {
                    e.refresh()
                }
            }
        }
    }

    override fun getProfileCard(profileType: ProfileType, id: Long): CardFeed {
        return getFeed(CardStream.ProfileStream(profileType, id))
    }

    /**
     * Returns the live feed whose type equals the requested one, or creates and registers a new
     * one inside the lock.
     */
    override fun getFeed(type: CardStream): CardFeed {
        synchronized(loadingConstant) {
            var inst = instances.find { it.type == type }
            if (inst == null) {
                inst = createInstance(type)
            }
            return inst
        }
    }

    private fun createInstance(type: CardStream): InstanceBase<*> {
        // Every type except the search stream refreshes itself on creation; search waits until its
        // query is set and refresh is called.
        val instance = when (type) {
            is CardStream.LoadingStream -> HubInstance()
            is CardStream.EmptyStream -> TasksInstance()
            is CardStream.ErrorStream -> MyCheersInstance()
            is CardStream.OfflineStream -> SearchInstanceImpl(type)
            is CardStream.ProfileStream -> ProfileInstance(type)
            is CardStream.PlaceholderStream -> BookmarksInstance()
        }
        instances.add(instance)
        return instance
    }

    @Suppress("ComplexCondition")
    fun loadDefinitions(definitions: JSONArray) {
        // The cache is emptied first. A JSONException stops the loop and keeps the definitions
        // parsed before it.
        cardDefinitions.clear()
        try {
            for (position in 0 until definitions.length()) {
                val json = definitions.getJSONObject(position)
                CardDefinition.create(json, di = di)?.let {
                    cardDefinitions[it.name] = it
                }
            }
        } catch (e: JSONException) {
            // unexpected error
            logger.error(e.message, e)
        }
    }

    @Suppress("ComplexCondition")
    private suspend fun parseCards(json: JSONObject): MutableList<Long>? = try {
        val cardsJson = json.getJSONArray("List")
        val ids = mutableListOf<Long>()
        val cards = mutableListOf<Card?>()
        for (position in 0 until cardsJson.length()) {
            val jsonObj = cardsJson.getJSONObject(position)

            val card = Card.create(jsonObj, this, di)
            if (card != null) {
                ids.add(card.cardId)
            }
            cards.add(card)
        }
        addOrReplaceCards(cards)
        ids
    } catch (e: JSONException) {
        // unexpected error
        logger.error("Could not parse cards.", e)
        null
    }

    @Suppress("ComplexCondition")
    internal suspend fun parseSearchResults(json: JSONObject): List<Card>? {
        return try {
            val cards = mutableListOf<Card>()
            val totalCount = json.getInt("Count")
            // A zero "Count" returns an empty list without reading "List".
            if (totalCount == 0)
                return cards

            val cardsJson = json.getJSONArray("List")
            for (p in 0 until cardsJson.length()) {
                val resultCard = cardsJson.getJSONObject(p)

                // A pooled card is reused so its state carries into the results. New cards made
                // here are not added to the pool.
                var card = getCard(resultCard.optLong("Id"))

                if (card == null) {
                    card = Card.create(resultCard, this, di, false)
                }

                if (card != null) {
                    cards.add(card)
                }
            }
            cards
        } catch (e: JSONException) {
            // unexpected error
            logger.error("Couldn't parse search results", e)
            null
        }
    }

    // Adds the card to the pool if it is missing and sorts it into the hub feed.
    override suspend fun saveCard(card: Card) {

        // Runs on Main under the pool mutex so the pool check and the feed insert happen together.
        withContext(Dispatchers.Main) {
            cardPoolMutex.withLock {
                // Only a missing card is added, so a pooled instance and its view-model state stay
                // as they are.
                if (cardPool.value?.get(card.cardId) == null) {
                    addOrReplaceCard(card)
                }

                val map = cardPool.value ?: run {
                    logger.error("This should not happen. cardPool LiveData should have a non-null value.")
                    return@withLock
                }
                val instance = instances.find { it.type == CardStream.LoadingStream }
                    ?: HubInstance().also { instances.add(it) }
                insertCardSorted(map, instance, card)
            }
        }
    }

    // Bookmarks the card if true, removes the bookmark if false
    override suspend fun toggleCardBookmarked(bookmarked: Boolean, cardId: Long): Boolean {

        // false deletes the favorite on the server and true posts it; local state changes only
        // after a successful response.
        val reqResult = if (!bookmarked) HttpHelper.delete("cards/favorites", cardId)
        else HttpHelper.post("cards/favorites", cardId)

        val success = reqResult.response?.isSuccessful == true
        if (!success)
            return success

        // An unpooled card is reported as a success without touching any feed.
        val card = getCard(cardId) ?: return success
        card.isFavorite = bookmarked

        cardPoolMutex.withLock {
            // With no live bookmarks feed, insertCardSorted returns at once and the removal branch
            // is skipped.
            val bookmarks = instances.find { it.type == CardStream.PlaceholderStream }
            val updatedCard = getCard(cardId)
            if (bookmarked) {
                val map = cardPool.value ?: return success
                insertCardSorted(map, bookmarks, updatedCard)
            } else if (bookmarks != null) {
                bookmarks.idsLive.value?.remove(cardId)
                // Reposts the same list so the feed's cards mediator recomputes without the
                // removed id.
                bookmarks.idsLive.postValue(bookmarks.idsLive.value)
            }
        }
        return success
    }

    override suspend fun fetchCardJson(cardId: Long, force: Boolean): JSONObject? {

        val reqResult = HttpHelper.get("cards/card/$cardId/", useCache = !force)

        // Only a VoidResult prompts for a retry. Any other unsuccessful result returns null
        // straight away. A cached answer carries no response but counts as a success.
        if (reqResult !is VoidResult) {
            // The request bypasses the cache only when force is true; the retry prompt below calls
            // again with the same flag.
            return if (reqResult.response?.isSuccessful == true || (reqResult as? JsonObjectResult)?.isFromCache == true)
                (reqResult as? JsonObjectResult)?.data
            else
                null
        }

        // Could not get card from server
        return suspendCancellableCoroutine { continuation ->
            MessageDispatcher.showAlertResources(
                R.string.CardNotLoaded_Error,
                R.string.OperationTimeOut_Message,
                R.string.Yes,
                { GlobalScope.launch { continuation.resume(fetchCardJson(cardId, force)) } },
                R.string.No,
                { continuation.resume(null) },
                dismissAction = { continuation.resume(null) })
        }
    }

    /**
     * Posting null clears the search results that the query overload of removeCard published.
     */
    override fun clearTransient() {
        (cardsLiveData as MutableLiveData<List<Card>>).postValue(null)
    }

    /**
     * A feed's card list is recomputed whenever its id list, the current card or the pool changes.
     * Passing manual as true skips the automatic first refresh.
     */
    abstract inner class InstanceBase<T : CardStream>(val type: T, manual: Boolean = false) : CardFeed {

        val idsLive = MutableLiveData<MutableList<Long>>()
        val cardRepository: CardRepository get() = this@CardRepository
        override val cards = MediatorLiveData<List<Card>>()
        val statusLive = MutableLiveData<ResourceStatus>()

        override val status: LiveData<ResourceStatus> get() = statusLive

        init {
            // MediatorLiveData calls these sources on the main thread, so reading the other
            // LiveData values here is consistent.
            cards.addSource(idsLive) {
                cards.value = combineCards(it, currentCard.value, cardPool.value)
            }
            cards.addSource(currentCard) {
                cards.value = combineCards(idsLive.value, it, cardPool.value)
            }
            cards.addSource(cardPool) {
                cards.value = combineCards(idsLive.value, currentCard.value, it)
            }

            if (!manual) {
                GlobalScope.launch {
                    refresh()
                }
            }
        }

        /**
         * Becomes true after the first successful refresh and stays true when later refreshes
         * fail.
         */
        protected val hasLoadedOnceFromServer = MutableLiveData(false)

        /**
         * Sets LOADING, runs the subclass fetch on Default, then on Main either publishes the ids
         * with SUCCESS or only sets ERROR, which keeps the previous ids.
         */
        final override suspend fun refresh() {
            withContext(Dispatchers.Main) {
                statusLive.value = ResourceStatus.LOADING
                val ids = withContext(Dispatchers.Default) {
                    internalRefresh()
                }
                if (ids != null) {
                    idsLive.value = ids
                    hasLoadedOnceFromServer.value = true
                    statusLive.value = ResourceStatus.SUCCESS
                } else {
                    statusLive.value = ResourceStatus.ERROR
                }
            }
        }

        /**
         * Subclasses return the ordered ids of the feed or null on any failure; cards must already
         * be in the pool through parseCards.
         */
        protected abstract suspend fun internalRefresh(): MutableList<Long>?

        internal fun combineCards(ids: List<Long>?, currentCard: Card?, cardPool: Map<Long, Card>?): List<Card> {
            // Without ids or a pool the feed is empty. Example: ids 1,2,3 with current card 2 and
            // a pool holding 1 and 2 give only card 1, since 2 is hidden and 3 is not pooled.
            ids ?: return emptyList()
            cardPool ?: return emptyList()

            return (if (currentCard != null) ids.filterNot { it == currentCard.cardId } else ids).mapNotNull {
                cardPool[it]
            }
        }

        fun finalize() {}
    }

    private inner class HubInstance : InstanceBase<CardStream.LoadingStream>(CardStream.LoadingStream) {

        override suspend fun internalRefresh(): MutableList<Long>? {
            // The timer is stopped only when parsing succeeds, so a failed load leaves the stage
            // running.
            eventTimer.start(Timing.Stage.homeTabUpdates)

            val json = remoteSource.loadStreamDataAuto() ?: return null
            return parseCards(json)?.also {
                val secPrefsEditor = SecurePreferences.edit()
                val refreshTime = System.currentTimeMillis()
                // This timestamp is one of the two that isRefreshNeeded compares.
                secPrefsEditor.putLong("com.prilavik.one.HUB_REFRESH_TIME", refreshTime)
                secPrefsEditor.apply()

                eventTimer.stop(Timing.Stage.homeTabUpdates)
            }
        }
    }

    /**
     * Wraps the user's current set of tasks
     */
    private inner class TasksInstance : InstanceBase<CardStream.EmptyStream>(CardStream.EmptyStream) {

        /**
         * Fetches the tasks list and, on success, writes the second timestamp read by
         * isRefreshNeeded.
         */
        override suspend fun internalRefresh(): MutableList<Long>? {
            val result = HttpHelper.get(tasksSyncUrl)
            if (result !is JsonObjectResult)
                return null
            return parseCards(result.data)?.also {
                val secPrefsEditor = SecurePreferences.edit()
                secPrefsEditor.putLong("com.prilavik.one.TASKS_REFRESH_TIME", System.currentTimeMillis())
                secPrefsEditor.apply()
            }
        }
    }

    private inner class MyCheersInstance :
        InstanceBase<CardStream.ErrorStream>(CardStream.ErrorStream) {

        /**
         * Its timestamp is written on success but is not part of the check in isRefreshNeeded.
         */
        override suspend fun internalRefresh(): MutableList<Long>? {
            val result = HttpHelper.get(myCheersSyncUrl)
            if (result !is JsonObjectResult)
                return null
            return parseCards(result.data)?.also {
                SecurePreferences.edit().putLong("com.prilavik.one.MY_CHEERS_REFRESH_TIME", System.currentTimeMillis())
                    .apply()
            }
        }
    }

    private inner class SearchInstanceImpl(searchStream: CardStream.OfflineStream) :
            InstanceBase<CardStream.OfflineStream>(searchStream, true) {

        val query = MutableLiveData<String>()

        /**
         * Empties the ids on Main first so old results disappear while the new search runs. With
         * no query set, null is returned and the status becomes ERROR.
         */
        override suspend fun internalRefresh(): MutableList<Long>? {

            withContext(Dispatchers.Main) {
                idsLive.value = mutableListOf()
            }

            val q = query.value ?: return null

            val url = "/cards/search/?q=" + URLEncoder.encode(q, Charsets.UTF_8.name()) +
                    "&count=${syncCount}" + "&skip=0"

            val result = HttpHelper.get(url)
            if (result !is JsonObjectResult)
                return null
            return parseCards(result.data)
        }
    }

    private inner class ProfileInstance(profileStreamType: CardStream.ProfileStream) :
        InstanceBase<CardStream.ProfileStream>(profileStreamType) {

        override suspend fun internalRefresh(): MutableList<Long>? {

            // Only channel and user profiles have a URL; any other type throws out of refresh.
            val urlBase = if (type.type == ProfileType.CHANNEL) {
                "cards/sync/?count=%d&filter=channel:%d"
            } else if (type.type == ProfileType.USER) {
                "cards/sync/?count=%d&filter=user:%d"
            } else {
                throw NoWhenBranchMatchedException()
            }

            // The card count comes from an app integer resource and the filter uses the profile
            // id.
            val url = String.format(
                urlBase,
                PrilavikOne.instance.resources.getInteger(com.prilavik.one.R.integer.NumberOfCardsOnProfile),
                type.id
            )

            val result = HttpHelper.get(url)
            if (result !is JsonObjectResult)
                return null
            return parseCards(result.data)
        }
    }

    private inner class BookmarksInstance :
        InstanceBase<CardStream.PlaceholderStream>(CardStream.PlaceholderStream) {

        /**
         * Fetches the bookmarked cards. toggleCardBookmarked also edits this feed's ids directly
         * between refreshes.
         */
        override suspend fun internalRefresh(): MutableList<Long>? {
            val result = HttpHelper.get(favSyncUrl)
            if (result !is JsonObjectResult)
                return null
            return parseCards(result.data)
        }
    }

}
