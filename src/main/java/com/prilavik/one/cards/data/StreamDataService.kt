/*
 * Fetches card definitions and the card sync stream at the same time through HttpHelper, each with
 * its own cache store. It returns the stream JSON only when both calls succeed. Definitions go to
 * the repository as soon as they arrive. If either call yields a VoidResult, the user is asked to
 * retry, and a retry refetches only what failed.
 */
package com.prilavik.one.cards.data

import com.briribex.one.common.http.ArrayResult
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.Result
import com.briribex.one.common.http.VoidResult
import com.briribex.one.profile.models.R
import com.briribex.one.utils.LocaleInfoProvider
import com.prilavik.one.PrilavikOne
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import me.leolin.shortcutbadger.ShortcutBadger
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

class StreamDataService(
    private val cardRepository: CardRepository
) : DIAware {

    override val di: DI
        get() = cardRepository.di

    override val diContext: DIContext<*>
        get() = cardRepository.diContext

    override val diTrigger: DITrigger?
        get() = cardRepository.diTrigger

    private val syncCallback = SyncCallback()
    private val cardCallback = CardCallback()

    /**
     * The refresh flag becomes useCache = !refresh, and cardCallback keys its entries by request
     * URL.
     */
    private fun launchCardDefinitionsCallAsync(refresh : Boolean) =
        GlobalScope.async {
            val path = "app/cards?language=${LocaleInfoProvider.localeInfo.language}&count=" + syncCount
            val cacheResult = HttpHelper.get(path, cache = cardCallback, useCache = !refresh)
            if (cacheResult is ArrayResult) {
                // Only an ArrayResult is loaded into the repository; any result is still returned
                // for loadStreamData to check.
                cardRepository.loadDefinitions(cacheResult.data)
            }
            cacheResult
        }

    private fun launchCardStreamCallAsync(refresh : Boolean) =
        GlobalScope.async {
            val path = "cards/sync/?language=${LocaleInfoProvider.localeInfo.language}&count=" + syncCount
            // syncCallback ignores the URL and stores one value for the whole card cache.
            val cacheResult = HttpHelper.get(path, cache = syncCallback, useCache = !refresh)
            cacheResult
        }

    suspend fun loadStreamData(
        refresh : Boolean,
        stream: Result<*>? = null,
        definitions: Result<*>? = null
    ): JSONObject? {
        // A call is skipped when its earlier result already has the success type. For example, a
        // retry after only the stream failed relaunches just the stream call.
        val definitionsCall = if (definitions !is ArrayResult) launchCardDefinitionsCallAsync(refresh) else null
        val streamCall = if (stream !is JsonObjectResult) launchCardStreamCallAsync(refresh) else null

        // Both requests are started before either await, so they overlap; a skipped call falls
        // back to the passed-in result.
        val streamResult = streamCall?.await() ?: stream
        val definitionsResult = definitionsCall?.await() ?: definitions

        if (streamResult is VoidResult || definitionsResult is VoidResult) {
            // Ask the user whether to retry; declining or dismissing yields null
            return suspendCancellableCoroutine { continuation ->

                MessageDispatcher.showAlertResources(
                    R.string.OperationTimeOut_Tittle,
                    R.string.Error_CouldNotLoadStream_Message,
                    R.string.Yes,
                    positiveAction = {
                        GlobalScope.launch {
                            // The retry runs in a new coroutine and resumes with its outcome,
                            // which can prompt again. The isActive check stops a second resume
                            // after cancellation or another action.
                            if (continuation.isActive) {
                                continuation.resume(
                                    loadStreamData(
                                        refresh,
                                        streamResult,
                                        definitionsResult
                                    )
                                )
                            }
                        }
                    },
                    negativeTextRes = R.string.No, negativeAction = {
                        if (continuation.isActive) {
                            continuation.resume(
                                null
                            )
                        }
                    },
                    dismissAction = {
                        if (continuation.isActive) {
                            continuation.resume(
                                null
                            )
                        }
                    }
                )
            }
        }
        else if (streamResult is JsonObjectResult && definitionsResult is ArrayResult) {
            // The badge count is cleared only for fresh data, not for a cached reply.
            if (!streamResult.isFromCache) {
                ShortcutBadger.removeCount(PrilavikOne.instance)
            }
            return streamResult.data
        }
        else
            return null
    }

    /**
     * useCache is false exactly when isActive() reports true.
     */
    suspend fun loadStreamDataAuto(): JSONObject? {
        val refresh = PrilavikOne.isActive()
        return loadStreamData(refresh)
    }
}
