/*
 * Loads survey data over HTTP and exposes it as one LiveDataResource that pairs a loading status
 * with the survey value, and sends answers or a reset back to the same survey URI. loadSurveyData
 * shows any cached copy at once, then fetches on an IO coroutine in the caller's scope, stores the
 * parsed result in the companion cache keyed by URI and publishes it on the main thread. The three
 * suspend methods build request URLs from data.uri, which loadSurveyData sets, so they need data
 * that came through it. All network methods report through the same loadingState, so overlapping
 * calls overwrite each other's status.
 */
package com.prilavik.one.surveys.dataaccess

import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.common.LiveDataResource
import com.briribex.one.common.ResourceStatus
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.logging.CrashLogger
import com.briribex.one.surveys.models.ListeningToolQuestionResponse
import com.briribex.one.surveys.models.SurveyData
import com.briribex.one.surveys.models.SurveyKind
import com.prilavik.one.http.HttpHelper
import org.kodein.di.DI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SurveyRepository(
        private val scope: CoroutineScope,
        private val activity: Activity2,
        private val di: DI
) : CoroutineScope {
    /**
     * Delegating to the passed scope makes launch below run in that scope and be cancelled with
     * it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val loadingState = MutableLiveData<ResourceStatus>()
    private val surveyDataState = MutableLiveData<SurveyData>()
    /**
     * distinctUntilChanged keeps observers from being notified again when a value equal to the
     * previous one is set, such as a fetched copy matching the cached one.
     */
    private val surveyDataLive = LiveDataResource<SurveyData>(
            loadingState,
            Transformations.distinctUntilChanged<SurveyData>(surveyDataState))

    /**
     * Holds a map of the survey data instances, mapped to their uri.
     */
    companion object {
        var loadingFlag = false
        @SuppressLint("UseSparseArrays")
        val surveyCache: MutableMap<Uri?, SurveyData> = LinkedHashMap()
        // A null uri gives None, a uri not yet cached defaults to Survey, and a cached entry gives
        // the kind from its type label.
        fun getSurveyType(uri: Uri?) : SurveyKind {
            return when (uri) {
                null -> SurveyKind.None
                else -> when (val survey = surveyCache[uri]) {
                    null -> SurveyKind.Survey
                    else -> SurveyKind.fromLabel(survey.type)
                }
            }
        }

        fun clearCache() {
            surveyCache.clear()
        }

        //TODO: Add support for cache invalidation after TTL?
    }

    /**
     * True when either the partner content or its join link is missing.
     */
    fun hasNoActivityData(): Boolean = activity.content.partnerContent?.joinActivityLink == null

    fun loadSurveyData(surveyUri: Uri?): LiveDataResource<SurveyData> {
        // Set with value, not postValue, so this must be called on the main thread.
        loadingState.value = ResourceStatus.LOADING

        // A cached entry is shown immediately, but the fetch below still runs to refresh it.
        when (val cachedSurveyData = surveyCache[surveyUri]) {
            null -> {
                //no cached data, do nothing
            }
            else -> {
                //populate with cached data
                surveyDataState.value = cachedSurveyData
            }
        }

        launch(Dispatchers.IO) {
            // useCache is false so the server copy is always requested rather than an HTTP-cached
            // one.
            val result = HttpHelper.get(surveyUri.toString(), useCache = false, buildUrl = false, authenticated = true)
            var res: SurveyData? = null

            when (result) {
                is JsonObjectResult -> {
                    // An unsuccessful or missing response leaves res null, which leads to ERROR
                    // below.
                    if (result.response != null && result.response!!.isSuccessful) {
                        try {
                            res = SurveyData.parse(result.data.toString(), di)
                        } catch (ex: Exception) {
                            CrashLogger.error("Could not parse activity data: " + ex.message, ex)
                            loadingState.postValue(ResourceStatus.ERROR)
                        }
                    }

                    // TODO: Add support to handle problems to contacting the endpoint or the endpoint being down?

                    res?.uri = surveyUri
                    // The key is the nullable uri, so a load with a null uri is cached under the
                    // null key.
                    res?.let { surveyData -> surveyCache.put(surveyUri, surveyData) }

                    withContext(Dispatchers.Main) {
                        try {
                            // On failure a cached value stays displayed; the value is cleared to
                            // null only when nothing is cached. For example, cached data plus a
                            // failed fetch leaves the old survey shown with status ERROR.
                            if (res != null || surveyCache[surveyUri] == null) surveyDataState.value = res
                            loadingState.value = when (res) {
                                null -> ResourceStatus.ERROR
                                else -> ResourceStatus.SUCCESS
                            }
                        } catch (ex: Exception) {
                            CrashLogger.error("Survey Repository: Could not parse activity data: " + ex.message, ex)
                            loadingState.value = ResourceStatus.ERROR
                        }
                    }
                }
                else -> {
                    // postValue is used because this branch still runs on the IO dispatcher.
                    loadingState.postValue(ResourceStatus.ERROR)
                }
            }
        }

        // The same instance is returned on every call, so loads of different URIs feed the same
        // observers.
        return surveyDataLive
    }

    /**
     * Sends a bodyless POST to the survey URI plus /responses/ and sets SUCCESS or ERROR from the
     * HTTP status; it sets loadingState directly first, so it must start on the main thread.
     */
    suspend fun resetQuiz(data: SurveyData?) {
        if(data == null) {
            CrashLogger.error("Could not send the survey activity data, because it's null")
            return
        }

        loadingState.value = ResourceStatus.LOADING
        // Throws when the uri was never set, after loadingState was already set to LOADING.
        val postUrl = data.uri?.toString() ?: throw IllegalStateException("SurveyData::surveyUri needs to be set when creating SurveyData objects.")
        val requestUrl ="$postUrl/responses/"
        val result = HttpHelper.post(
                url = requestUrl,
                buildUrl = false,
                authenticated = true
        )

        withContext(Dispatchers.Main) {
            loadingState.value = if (result.response?.isSuccessful == true)
                ResourceStatus.SUCCESS
            else
                ResourceStatus.ERROR
        }
    }

    /**
     * PUTs the question as JSON, then on success reads the server's version of the question,
     * copies its progress into data and marks as correct only the local answer whose answerId
     * matches the first server answer flagged correct. If server answer 3 is flagged, every local
     * answer is set false except the one with id 3.
     */
    suspend fun trackQuiz(data: SurveyData?, question: SurveyData.Question) {
        if(data == null) {
            CrashLogger.error("Could not send the survey activity data, because it's null")
            return
        }

        loadingState.value = ResourceStatus.LOADING
        val getUrl = data.uri?.toString() ?: throw IllegalStateException("SurveyData::surveyUri needs to be set when creating SurveyData objects.")
        val requestUrl = "$getUrl/question/${question.externalId}"
        val body = question.toJson();

        val result = HttpHelper.put(
                url = requestUrl,
                body = body,
                buildUrl = false,
                authenticated = true
        )

        withContext(Dispatchers.Main) {
            val status = if (result.response?.isSuccessful == true)
                ResourceStatus.SUCCESS
            else
                ResourceStatus.ERROR

            if (status == ResourceStatus.SUCCESS) {
                val respQuestion = ListeningToolQuestionResponse.fromJson(result.data.toString(), di)
                respQuestion?.let {
                    data.progress = respQuestion.progress

                    val correctAnswer = respQuestion.question.answers.firstOrNull { x -> x.isCorrect == true }
                    withContext(Dispatchers.Main) {
                        for (answer in question.answers) {
                            answer.isCorrect = false;
                            val isDefaultAnswer = answer.answerId == correctAnswer?.answerId
                            if (isDefaultAnswer) {
                                answer.isCorrect = true;
                            }
                        }
                        loadingState.value = ResourceStatus.SUCCESS
                    }
                }
            }

            // This runs after the block above, so the final status is SUCCESS even when the
            // response could not be parsed.
            loadingState.value = status
        }
    }

    /**
     * Same PUT as trackQuiz, but ignores the response body and on success caches the locally
     * changed data so a later loadSurveyData shows it first.
     */
    suspend fun trackResponse(data: SurveyData?, question: SurveyData.Question) {
        if(data == null) {
            CrashLogger.error("Could not send the survey activity data, because it's null")
            return
        }

        loadingState.value = ResourceStatus.LOADING
        val getUrl = data.uri?.toString() ?: throw IllegalStateException("SurveyData::surveyUri needs to be set when creating SurveyData objects.")
        val requestUrl = "$getUrl/question/${question.externalId}"
        val body = question.toJson();

        val result = HttpHelper.put(
                url = requestUrl,
                body = body,
                buildUrl = false,
                authenticated = true
        )

        withContext(Dispatchers.Main) {
            val status = if (result.response?.isSuccessful == true) {
                surveyCache[data.uri] = data
                ResourceStatus.SUCCESS
            }
            else
                ResourceStatus.ERROR

            loadingState.value = status
        }
    }
}
