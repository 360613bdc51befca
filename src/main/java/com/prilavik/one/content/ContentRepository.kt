package com.prilavik.one.content

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.briribex.one.common.LiveDataResource
import com.briribex.one.common.ResourceStatus
import com.briribex.one.common.http.HttpService
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.logging.CrashLogger
import com.briribex.one.preferences.models.LanguageCode
import com.briribex.one.preferences.models.LanguageData
import com.briribex.one.utils.LocaleManager
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.http.HttpHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.kodein.di.DI

/**
 * Repository class for getting language content
 *
 */

class ContentRepository(
    private val scope: CoroutineScope,
    private val di: DI
) : CoroutineScope {
    /**
     * This status is shared with setLanguage, so its LOADING, SUCCESS and ERROR also reach
     * observers of the languages resource.
     */
    private val loadStatus = MutableLiveData<ResourceStatus>()
    private val languageData = MutableLiveData<LanguageData?>()
    /**
     * Observers are notified of language data only when the new value differs from the previous
     * one.
     */
    private val languages = LiveDataResource(loadStatus, Transformations.distinctUntilChanged(languageData))
    /**
     * Coroutines started here belong to the supplied scope and are cancelled with it.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    /**
     * Asynchronously loads the available languages from the gateway.
     */
    fun loadLanguageData(): LiveDataResource<LanguageData?> {
        val domain = StartupDataManager.startupData?.approvedDomains?.briribexONEGateway

        if (domain == null) {
            CrashLogger.instance.error("Could not get languages, there is no Briribex ONE Gateway domain specified.")
            // Setting value directly requires the main thread, so this method must be called on
            // it.
            loadStatus.value = ResourceStatus.ERROR
            return languages
        }
        val getLanguagesUrl = Uri.parse("$domain/employer/languages")

        loadStatus.value = ResourceStatus.LOADING
        launch(Dispatchers.IO) {
            when (val response = HttpHelper.post(getLanguagesUrl.toString(), null, HttpService.ApiVersion.V2, false)) {
                is JsonObjectResult -> {
                    val result = LanguageData.parse(response.data.toString(), di)
                    // Data and status are set together on the main thread, with data first, so
                    // observers that react to SUCCESS already see the parsed result.
                    withContext(Dispatchers.Main) {
                        languageData.value = result
                        loadStatus.value = if (result == null) ResourceStatus.ERROR else ResourceStatus.SUCCESS
                    }
                }
                else -> {
                    // postValue is needed on the IO thread. The language data keeps its previous
                    // value.
                    loadStatus.postValue(ResourceStatus.ERROR)
                }
            }
        }

         // This returns immediately, and the status stays LOADING until the request finishes.
         return languages
    }

    /**
     * Calls the gateway's preference endpoint to set language on the server.
     * Once set on the server, applies the language locally.
     *
     * @param languageCode selected language code to set on the user.
     * @param context Application context, or preferably Application context so we are able to provide one from all
     * classes with Application context.
     *
     * @return false if the server request failed, otherwise the result of applying the language locally.
     */
    suspend fun setLanguage(languageCode: LanguageCode, context: Context): Boolean {
        val domain = StartupDataManager.startupData?.approvedDomains?.briribexONEGateway

        if (domain == null) {
            CrashLogger.instance.error("Could not set language, there is not Briribex " +
                    "ONE Gateway domain specified.")
            // postValue is used because this suspend function may run off the main thread.
            loadStatus.postValue(ResourceStatus.ERROR)
            return false
        }

        val setLanguagesUrl = Uri.parse("$domain/user/preferences/language/")

        loadStatus.postValue(ResourceStatus.LOADING)

        // The server code is appended after the trailing slash, giving
        // "<domain>/user/preferences/language/<serverCode>".
        val url = "$setLanguagesUrl${languageCode.serverCode}"
        val result = HttpHelper.get(url, HttpService.ApiVersion.V2, false, null, false)
        return withContext(Dispatchers.Main) {
            // A missing response counts as failure.
            val isSuccess = result.response?.isSuccessful == true
            loadStatus.value = if (isSuccess) ResourceStatus.SUCCESS else ResourceStatus.ERROR

            if (!isSuccess) {
                return@withContext false
            }

            // The language is applied locally only after the server accepted it.
            return@withContext LocaleManager.restartAppIfNeeded(context, languageCode.localCode)
        }
    }
}
