/*
 * Sends cheers and loads cheer data (channel, term, definitions and sent cheers) through the
 * injected HTTP helper. Each getter launches its request in the caller's scope and returns a
 * LiveData field at once. That field is filled on the main dispatcher only after the response
 * arrives and parses, so observers may first see its previous or empty value. Failed requests are
 * only logged.
 */
package com.briribex.one.cheers.dataaccess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briribex.one.cheers.models.Cheer
import com.briribex.one.cheers.models.CheerChannel
import com.briribex.one.cheers.models.CheerDefinitions
import com.briribex.one.cheers.models.SentCheer
import com.briribex.one.common.IOneLogger
import com.briribex.one.common.http.HttpService
import com.briribex.one.common.http.IHttpHelper
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.StringResult
import com.briribex.one.common.http.ArrayResult
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.telemetry.Social
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

class CheersRepositoryImpl(override val di: DI) : CheersRepository, DIAware {

    /**
     * Holds the body of the kudos/term response as plain text; getLocale exposes it.
     */
    private val term = MutableLiveData<String?>()

    private val httpHelper: IHttpHelper by instance()
    private val logger: IOneLogger by instance()
    private val telemetry: Telemetry by di.instance()

    /**
     * These LiveData objects are shared across calls, so each new successful fetch replaces the
     * value for every observer.
     */
    private val channelData = MutableLiveData<CheerChannel?>()
    private val definitionsData = MutableLiveData<CheerDefinitions?>()
    private val myCheersData = MutableLiveData<List<SentCheer>?>()

    override suspend fun sendCheer(cheer: Cheer): Boolean {
        // If the cheer cannot be turned into JSON, this returns false with no request and no
        // telemetry.
        val json = cheer.toJson(di) ?: return false
        val result = httpHelper.post("kudos", json, HttpService.ApiVersion.NEW)

        // Telemetry is recorded whether or not the post succeeded; null fields become zero, so a
        // cheer with no message reports length 0.
        telemetry.track(Social.Cheers.Send(cheer.oneUserId ?: 0L, cheer.kudoTemplate ?: 0, cheer.message?.length ?: 0))

        return result.isSuccessful
    }

    override fun getCheerChannel(scope: CoroutineScope): LiveData<CheerChannel?> {
        scope.launch {
            val resultChannel = httpHelper.get("kudos/channel", HttpService.ApiVersion.NEW)

            // A successful response of another result type also lands in the else branch and is
            // logged as a failure.
            if (resultChannel.isSuccessful && resultChannel is JsonObjectResult) {
                val channelJson = resultChannel.data.toString()
                // If parsing returns null, nothing is posted and nothing is logged, so the
                // LiveData keeps its earlier value.
                CheerChannel.fromJson(channelJson, di.direct)?.run {
                    // LiveData.value may only be set on the main thread, hence the switch from the
                    // scope's dispatcher.
                    withContext(Dispatchers.Main) {
                        channelData.value = this@run
                    }
                }
            } else {
                logger.error("Failed to load kudos ${"channel"}. Http status: ${resultChannel.response?.code}")
            }
        }
        return channelData
    }

    override fun getLocale(scope: CoroutineScope): LiveData<String?> {
        scope.launch {
            val resultTerm = httpHelper.get("kudos/term", HttpService.ApiVersion.NEW)

            if (resultTerm.isSuccessful && resultTerm is StringResult) {
                // The response text is stored as it is, without parsing.
                val termJson = resultTerm.data.toString()
                di.direct

                withContext(Dispatchers.Main) {
                    term.value = termJson
                }
            } else {
                logger.error("Failed to load kudos ${"term"}. Http status: ${resultTerm.response?.code}")
            }
        }
        return term
    }

    override fun getCheerDefinitions(scope: CoroutineScope): LiveData<CheerDefinitions?> {
        scope.launch {
            val resultDefinitions =
                httpHelper.get("kudos/definitions?count=1000&skip=0", HttpService.ApiVersion.NEW)

            if (resultDefinitions.isSuccessful && resultDefinitions is JsonObjectResult) {
                val definitionJson = resultDefinitions.data.toString()
                CheerDefinitions.parse(definitionJson, di)?.run {
                    withContext(Dispatchers.Main) {
                        definitionsData.value = this@run
                    }
                }
            } else {
                logger.error("Failed to load kudos ${"definitions"}. Http status: ${resultDefinitions.response?.code}")
            }
        }
        return definitionsData
    }

    override fun getSentCheers(scope: CoroutineScope): LiveData<List<SentCheer>?> {
        scope.launch {
            val results = httpHelper.get("v2/profile/mycheers", HttpService.ApiVersion.NEW)

            // Sent cheers are expected as a JSON array, unlike the object results above.
            if (results.isSuccessful && results is ArrayResult) {
                val sentCheerJson = results.data.toString()
                SentCheer.parse(sentCheerJson, di)?.run {
                    withContext(Dispatchers.Main) {
                        myCheersData.value = this@run
                    }
                }
            } else {
                logger.error("Failed to load kudos ${"for user"}. Http status: ${results.response?.code}")
            }
        }
        return myCheersData
    }
}
