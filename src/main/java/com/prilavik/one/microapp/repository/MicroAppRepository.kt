/*
 * Loads a micro-app definition over HTTP and publishes progress as a LiveData pair of load state
 * and parsed application. fetchMicroApp picks an endpoint path from routingId or appId.
 * getMicroApp then sets LOADING, launches a coroutine on the caller's scope, and maps the response
 * type to DONE, PARSER_ERROR, TIMEOUT or ERROR. One result LiveData is shared by every fetch, so a
 * later fetch reports into the same object an earlier caller already observes.
 */
package com.prilavik.one.microapp.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briribex.one.common.Logger
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.VoidResult
import com.briribex.one.engine.microapps.CloudApplication
import com.briribex.one.engine.microapps.create
import com.briribex.one.utils.LocaleInfoProvider
import com.prilavik.one.http.HttpHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.kodein.di.DI
import org.kodein.di.instance
import kotlin.coroutines.CoroutineContext

class MicroAppRepository(private val scope: CoroutineScope) : CoroutineScope {

    enum class LoadState {
        LOADING, DONE, ERROR, TIMEOUT, PARSER_ERROR
    }

    /**
     * Borrowing the caller's context means launched requests are cancelled together with that
     * scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val result: MutableLiveData<Pair<LoadState, CloudApplication?>> = MutableLiveData()

    /**
     * routingId takes precedence when both are non-empty; for example appId "a" and routingId "r"
     * fetch the routing path. If neither is non-empty it throws before any state is set.
     */
    fun fetchMicroApp(appId: String?, version: Int?, routingId: String?, di: DI): LiveData<Pair<LoadState, CloudApplication?>> {
        return if (!routingId.isNullOrEmpty()) getMicroApp(
                null,
                "app/definition/routing/$routingId/${LocaleInfoProvider.localeInfo.defaultLanguageTag}",
                di
        ) else if (!appId.isNullOrEmpty()) getMicroApp(
                appId,
                "app/definition/$version/${LocaleInfoProvider.localeInfo.defaultLanguageTag}/1",
                di
        ) else throw IllegalArgumentException("must provide non-null appId or routingId")
    }

    private fun getMicroApp(
        appId: String?,
        url: String,
        di: DI
    ): LiveData<Pair<LoadState, CloudApplication?>> {
        // LiveData value assignment must happen on the main thread, so both this call and the
        // assignments inside launch expect the scope to use the main dispatcher.
        result.value = LoadState.LOADING to null
        launch {
            val response = HttpHelper.get(url)
            if (response is JsonObjectResult) {
                var microApp: CloudApplication? = null
                try {
                    // Routing lookups carry no app id, so it is taken from the definition itself
                    microApp = CloudApplication.create(
                        response.data,
                        if (appId == null) response.data.getString("Id") else appId,
                        di
                    )
                } catch (jsonException: JSONException) {
                    val logger: Logger by di.instance()
                    logger.error("Result could not be parsed to JSON.", jsonException)
                }
                // microApp stays null only when a JSONException was caught, which becomes
                // PARSER_ERROR with no app.
                result.value = (if (microApp == null) LoadState.PARSER_ERROR else LoadState.DONE) to microApp
            } else if (response is VoidResult) {
                result.value = LoadState.TIMEOUT to null
            } else {
                result.value = LoadState.ERROR to null
            }
        }

        return result
    }
}
