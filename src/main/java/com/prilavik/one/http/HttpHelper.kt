/*
 * Sends the app's HTTP calls through OkHttp and turns each response into a typed Result. Each
 * public verb method derives a trace id from its caller and passes its body encoding to makeCall;
 * get also passes cache read and write hooks. makeCall runs on the IO dispatcher and does the work
 * in order: token check, URL building, cache lookup, execution with a slow-connection toast, token
 * refresh or re-authentication on 511, logout on 403, and parsing. The retryEnabled flag is shared
 * by every call and limits token refresh to one attempt until an authenticated call succeeds.
 */
package com.prilavik.one.http

import android.os.Handler
import android.os.Looper
import com.briribex.one.common.http.ArrayResult
import com.briribex.one.common.http.BoolResult
import com.briribex.one.common.http.EmptyResult
import com.briribex.one.common.http.EmptyVoidResult
import com.briribex.one.common.http.HttpService
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.MultipartBuilder
import com.briribex.one.common.http.NullResult
import com.briribex.one.common.http.OneServer
import com.briribex.one.common.http.Result
import com.briribex.one.common.http.StringResult
import com.briribex.one.common.http.UnparsedResult
import com.briribex.one.common.http.VoidResult
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.onemobile.telemetry.IInsightsLogger
import com.prilavik.one.PrilavikOne
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.Authenticator
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.utils.StringCache
import com.prilavik.one.utils.ValidityState
import com.prilavik.one.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object HttpHelper : HttpService, DIAware {
    /**
     * Resolved from the application instance, so the injected members below are looked up on first
     * use rather than when the object loads.
     */
    override val di: DI by closestDI(PrilavikOne.instance)

    private val oneServer: OneServer by instance()
    private val client: OkHttpClient by instance()
    private val insights: IInsightsLogger by instance()
    private val telemetry: Telemetry by instance()

    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    /**
     * Returned as the result of an I/O failure that does not look like a connection failure.
     */
    private val jsonParser = VoidResult()

    /**
     * Posts the slow-connection toast to the UI thread, because makeCall itself runs on the IO
     * dispatcher.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by all calls in the process. A 511 clears it before refreshing the token, and an
     * authenticated success sets it again, so a second 511 in a row goes straight to
     * re-authentication instead of another refresh.
     */
    private var retryEnabled: Boolean = true

    override suspend fun put(
        url: String,
        body: Any?,
        apiVersion: HttpService.ApiVersion,
        buildUrl: Boolean,
        parseResult: Boolean,
        authenticated: Boolean,
        silentOnTimeout: Boolean,
        useBaseUri: Boolean
    ): Result<*> {
        // The caller's class name only feeds the trace id, which makeCall sends as the traceparent
        // header.
        val callerClass = CallerClassResolver.getCallerClassName(3)
        val traceId = TraceIdGenerator.createTraceId(callerClass)

        // A MultipartBuilder body is sent as built. Any other body is sent as its toString() with
        // the JSON media type, and a null body becomes an empty JSON-typed body rather than no
        // body.
        return makeCall(
            url = url,
            apiVersion = apiVersion,
            buildUrl = buildUrl,
            parseResult = parseResult,
            authenticated = authenticated,
            silentOnTimeout = silentOnTimeout,
            useBaseUri = useBaseUri,
            method = "PUT",
            requestBuilder = {
                put((body as? MultipartBuilder)?.build() ?: (body?.toString() ?: "").toRequestBody(jsonMediaType))
            },
            traceId = traceId
        )
    }

    override suspend fun post(
        url: String,
        body: Any?,
        apiVersion: HttpService.ApiVersion,
        buildUrl: Boolean,
        parseResult: Boolean,
        authenticated: Boolean,
        silentOnTimeout: Boolean,
        useBaseUri: Boolean
    ): Result<*> {
        val callerClass = CallerClassResolver.getCallerClassName(3)
        val traceId = TraceIdGenerator.createTraceId(callerClass)

        return makeCall(
            url = url,
            apiVersion = apiVersion,
            buildUrl = buildUrl,
            parseResult = parseResult,
            authenticated = authenticated,
            silentOnTimeout = silentOnTimeout,
            useBaseUri = useBaseUri,
            method = "POST",
            requestBuilder = {
                post((body as? MultipartBuilder)?.build() ?: (body?.toString() ?: "").toRequestBody(jsonMediaType))
            },
            traceId = traceId
        )
    }

    override suspend fun delete(
        url: String,
        body: Any?,
        apiVersion: HttpService.ApiVersion,
        buildUrl: Boolean,
        parseResult: Boolean,
        authenticated: Boolean,
        silentOnTimeout: Boolean,
        useBaseUri: Boolean
    ): Result<*> {
        val callerClass = CallerClassResolver.getCallerClassName(3)
        val traceId = TraceIdGenerator.createTraceId(callerClass)

        return makeCall(
            url = url,
            apiVersion = apiVersion,
            buildUrl = buildUrl,
            parseResult = parseResult,
            authenticated = authenticated,
            silentOnTimeout = silentOnTimeout,
            useBaseUri = useBaseUri,
            method = "DELETE",
            requestBuilder = {
                delete((body as? MultipartBuilder)?.build() ?: (body?.toString() ?: "").toRequestBody(jsonMediaType))
            },
            traceId = traceId
        )
    }

    /**
     * The raw bytes are sent unchanged. A null or unparsable contentType gives a body with no
     * media type, although makeCall still adds a JSON Content-Type header.
     */
    override suspend fun postFile(
        url: String,
        bytes: ByteArray,
        contentType: String?,
        apiVersion: HttpService.ApiVersion,
        buildUrl: Boolean,
        parseResult: Boolean,
        authenticated: Boolean,
        silentOnTimeout: Boolean,
        useBaseUri: Boolean
    ): Result<*> {
        val callerClass = CallerClassResolver.getCallerClassName(3)
        val traceId = TraceIdGenerator.createTraceId(callerClass)

        return makeCall(
            url = url,
            apiVersion = apiVersion,
            buildUrl = buildUrl,
            parseResult = parseResult,
            authenticated = authenticated,
            silentOnTimeout = silentOnTimeout,
            useBaseUri = useBaseUri,
            method = "POST",
            requestBuilder = { post(bytes.toRequestBody(contentType?.toMediaTypeOrNull())) },
            traceId = traceId
        )
    }

    override suspend fun get(
        url: String,
        apiVersion: HttpService.ApiVersion,
        useCache: Boolean,
        cache: HttpService.ParamStore?,
        buildUrl: Boolean,
        parseResult: Boolean,
        authenticated: Boolean,
        silentOnTimeout: Boolean,
        useBaseUri: Boolean
    ): Result<*> {
        val callerClass = CallerClassResolver.getCallerClassName(3)
        val traceId = TraceIdGenerator.createTraceId(callerClass)
        
        return makeCall(
            url = url,
            apiVersion = apiVersion,
            buildUrl = buildUrl,
            parseResult = parseResult,
            authenticated = authenticated,
            silentOnTimeout = silentOnTimeout,
            useBaseUri = useBaseUri,
            method = "GET",
            requestBuilder = { this },
            cacheLookup = { builtUrl ->
                if (parseResult && (useCache || !PrilavikOne.isActive())) {
                    var value = StringCache.getFromCache(builtUrl)
                    // The second-level store is consulted only when offline client support is on
                    // and the first cache had nothing usable.
                    if (value.isNullOrBlank() && StartupDataManager.isOfflineClientSupport) {
                        if (cache != null) {
                            value = cache.getValue(builtUrl)
                            CrashLogger.instance.debug("Getting data from second level cache: $value", tag = "HttpHelper")
                        }
                    }

                    // With a null value an active app falls through to the network, while an
                    // inactive app gets EmptyResult without any request.
                    if (value == null) {
                        if (PrilavikOne.isActive()) {
                            null
                        } else {
                            EmptyResult
                        }
                    } else {
                        // A blank cached string parses to NullResult, so the entry is dropped and
                        // the call goes to the network. For example, cached "   " gives
                        // NullResult, the entry is removed, and null is returned.
                        val cachedResult = parseResponse(value, builtUrl, null, true, authenticated)
                        if (cachedResult is NullResult) {
                            StringCache.removeFromCache(builtUrl)
                            null
                        } else {
                            CrashLogger.instance.debug("Retrieved value from cache: $cachedResult", tag = "HttpHelper")
                            cachedResult
                        }
                    }
                } else null
            },
            cacheStore = { builtUrl, bodyText ->
                if (bodyText != null) {
                    StringCache.putInCache(builtUrl, bodyText)
                    if (StartupDataManager.isOfflineClientSupport) {
                        cache?.setValue(builtUrl, bodyText)
                    }
                }
            },
            traceId = traceId
        )
    }

    /**
     * Builds, sends and interprets one request and may call itself again after a token refresh or
     * re-authentication. It passes the same arguments, including the hooks and trace id, so a
     * retry repeats the cache lookup and keeps its trace id.
     */
    private suspend fun makeCall(
        url: String,
        apiVersion: HttpService.ApiVersion = HttpService.ApiVersion.V2,
        buildUrl: Boolean = true,
        parseResult: Boolean = true,
        authenticated: Boolean = true,
        silentOnTimeout: Boolean = false,
        useBaseUri: Boolean = false,
        method: String,
        requestBuilder: (Request.Builder.() -> Request.Builder),
        cacheLookup: ((String) -> Result<*>?)? = null,
        cacheStore: ((String, String?) -> Unit)? = null,
        traceId: String? = null
    ): Result<*> = withContext(Dispatchers.IO) {

        // Runs before URL building and cache lookup. An authenticated call with an empty token
        // returns EmptyResult even when a cached value exists.
        if (authenticated && SecurityTokenStore.getTokenState() == ValidityState.Empty) {
            CrashLogger.instance.warn("Could not make call to $url without a non-empty token.", tag = "HttpHelper")

            return@withContext EmptyResult
        }

        // When buildUrl is false, the url is used exactly as given. In that case the cache key is
        // also the raw url.
        val usedUrl = if (buildUrl) {
            buildUrl(url, apiVersion, useBaseUri)
        } else {
            url
        }

        if (authenticated) {
            CrashLogger.instance.info("Starting $method call for $usedUrl", tag = "HttpHelper")
        }

        // A non-null hook result ends the call before any network traffic. Only get supplies a
        // hook.
        cacheLookup?.invoke(usedUrl)?.let {
            return@withContext it
        }

        // The JSON Content-Type header is added before requestBuilder runs, so it is sent on every
        // request, file uploads included.
        val request = Request.Builder()
            .url(usedUrl)
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .also { builder -> traceId?.let { builder.addHeader("traceparent", it) } }
            .let(requestBuilder)
            .build()

        val request_timeout_mili_sec = 30000L

        val toastIsTooSlowRunnable = Runnable {
            if (!silentOnTimeout) {
                PrilavikOne.instance.showToast(R.string.BadConnection)
            }
        }

        // The toast appears only if execute() is still blocking after 30000 ms. The
        // silentOnTimeout check runs when the runnable fires, not when it is posted.
        mainHandler.postDelayed(toastIsTooSlowRunnable, request_timeout_mili_sec)

        // -1 when the call went through, 1 when the connection failed, 0 on any other I/O failure
        var timeOutResult: Int

        // execute() blocks this IO thread. Every IOException is treated as a timeout here,
        // whatever its cause.
        val response = try {
            val executed = client.newCall(request).execute()
            timeOutResult = -1
            executed
        } catch (e: IOException) {
            CrashLogger.instance.debug("Request timed out.", e, "HttpHelper")

            if (!silentOnTimeout) {
                launch(Dispatchers.Main) {
                    PrilavikOne.instance.showToast(R.string.TheRequestTimedOut)
                }
            }

            // The outcome is chosen by the exception message. A message containing "connect" gives
            // 1, and any other message, or a null one, gives 0.
            timeOutResult = if (e.message?.contains("connect") == true) {
                1
            } else 0

            null
        }

        // Cancel the slow-connection toast
        mainHandler.removeCallbacks(toastIsTooSlowRunnable)

        if (timeOutResult != -1) {
            CrashLogger.instance.debug("Timeout result is $timeOutResult")

            //We timed out!
            return@withContext if (timeOutResult == 1) {
                EmptyVoidResult
            } else {
                jsonParser
            }
        } else if (response == null) {
            CrashLogger.instance.warn("Response was null without timing out.")

            return@withContext EmptyResult
        }

        // peekBody reads the whole body without consuming the response, so the response object can
        // still be handed to UnparsedResult or the parsed Result.
        val body = response.peekBody(Long.MAX_VALUE).string()

        if (response.isSuccessful) {
            // Only an authenticated success re-arms token refresh, so unauthenticated calls never
            // reset the shared flag.
            if (authenticated) retryEnabled = true

            SecurityTokenStore.recordNetworkAccess()

            if (authenticated) {
                CrashLogger.instance.info("Calling $usedUrl was successful.\nResponse: $response", tag = "HttpHelper")
            }

        } else {
            // 511 triggers a token refresh. The refresh call depends on whether AuthStateMachine
            // reports auth V3.
            if (response.code == 511) {
                response.close()
                if (authenticated) {
                    CrashLogger.instance.info("Calling $usedUrl yielded a 511.\nResponse: $response", tag = "HttpHelper")
                }

                // The flag is cleared before refreshing, so the recursive retry cannot refresh
                // again. For example, a first 511 refreshes and retries; if the retry also gets
                // 511, this yields Expired and moves to re-authentication.
                val refreshSuccessful =
                    if (retryEnabled && AuthStateMachine.isAuthV3()) {
                        retryEnabled = false
                        SecurityTokenStore.refreshAuthV3Token()
                    } else if (retryEnabled && !AuthStateMachine.isAuthV3()) {
                        retryEnabled = false
                        SecurityTokenStore.refreshToken()
                    } else {
                        ValidityState.Expired
                    }

                // Both Valid and Locked count as usable and lead to an immediate retry. Any other
                // state falls through to re-authentication.
                if (refreshSuccessful == ValidityState.Valid || refreshSuccessful == ValidityState.Locked) {

                    //Retry now that we're re-authenticated.
                    if (authenticated) {
                        CrashLogger.instance.info("Retrying call to $usedUrl after token refresh.", tag = "HttpHelper")
                    }

                    return@withContext makeCall(
                        url = url,
                        apiVersion = apiVersion,
                        buildUrl = buildUrl,
                        parseResult = parseResult,
                        authenticated = authenticated,
                        silentOnTimeout = silentOnTimeout,
                        useBaseUri = useBaseUri,
                        method = method,
                        requestBuilder = requestBuilder,
                        cacheLookup = cacheLookup,
                        cacheStore = cacheStore,
                        traceId = traceId
                    )
                } else {
                    // We cannot retry anymore

                    if (authenticated) {
                        retryEnabled = false
                    }

                    // AuthStateMachine.isActive makes the first failing call start
                    // re-authentication and emit the forced sign-out event. Concurrent calls that
                    // hit the same state skip this and only wait on the listener below.
                    if (!AuthStateMachine.isActive()) {
                        AuthStateMachine.setActive(true)

                        CrashLogger.instance.info("Token expired. re-authenticating and retrying call.", tag = "HttpHelper")

                        telemetry.track(
                            Authentication.SignOut.ForcedSignOut(
                                Authentication.SignOut.ForceSignOutReason.tokenRefreshFailure
                            )
                        )

                        Authenticator.handleTokenExpired(PrilavikOne.instance, di)
                    } else {
                        CrashLogger.instance.info("Token expired. We already initiated re-authentication. Adding call to pending requests.", tag = "HttpHelper")
                    }

                    // Suspends this call until Authenticator reports the outcome through the
                    // listener. If the listener is never invoked, this call never completes.
                    val success = suspendCoroutine<Boolean> { cont ->
                        Authenticator.addListener(PrilavikOne.instance) { success ->
                            cont.resume(success)
                        }
                    }

                    // A successful re-authentication replays the original call with the same
                    // arguments. A failed one returns EmptyResult.
                    return@withContext if (success) {
                        return@withContext makeCall(
                            url = url,
                            apiVersion = apiVersion,
                            buildUrl = buildUrl,
                            parseResult = parseResult,
                            authenticated = authenticated,
                            silentOnTimeout = silentOnTimeout,
                            useBaseUri = useBaseUri,
                            method = method,
                            requestBuilder = requestBuilder,
                            cacheLookup = cacheLookup,
                            cacheStore = cacheStore,
                            traceId = traceId
                        )
                    } else {
                        EmptyResult
                    }
                }
            } else if (response.code == 403) {
                response.close()
                if (authenticated) {
                    retryEnabled = false
                }

                if (authenticated) {
                    CrashLogger.instance.info("Calling $usedUrl yielded a 403.\nResponse: $response", tag = "HttpHelper")
                }

                if (!AuthStateMachine.isActive()) {

                    AuthStateMachine.setActive(true)

                    CrashLogger.instance.info("Access forbidden by server, will re-auth user.", tag = "HttpHelper")

                    launch(Dispatchers.Main) {
                        PrilavikOne.instance.showToast(R.string.AuthenticationUserDeleted_Error)
                    }

                    telemetry.track(
                        Authentication.SignOut.ForcedSignOut(
                            Authentication.SignOut.ForceSignOutReason.userDeleted
                        )
                    )

                    Authenticator.logoutUser(di = di)
                } else {
                    CrashLogger.instance.info("User has already been logged out.", tag = "HttpHelper")
                }

                return@withContext EmptyResult
            } else {
                // Other error statuses are recorded and then fall through. Their body is parsed,
                // passed to cacheStore and returned just as for a success.
                insights.logRequestError(request, body, response.code)

                if (authenticated) {
                    CrashLogger.instance.info("Calling $usedUrl did not succeed.\nResponse: $response", tag = "HttpHelper")
                }
            }
        }

        // The body is stored through cacheStore only when it is being parsed. Unparsed calls leave
        // the cache untouched.
        val text: String? = if (parseResult) {
            body.also {
                cacheStore?.invoke(usedUrl, it)
            }
        } else null

        CrashLogger.instance.debug("$method\nresponse: $response\nbody: $text", tag = "HttpHelper")

        return@withContext if (parseResult) {
            parseResponse(
                body = text,
                url = usedUrl,
                response = response,
                fromCache = false
            )
        } else {
            // Returns the raw response without touching the body, so the caller reads it directly.
            UnparsedResult(response)
        }
    }

    /**
     * Joins the root, the version path and the relative URL with no separator, so each part must
     * carry its own slashes. useBaseUri picks which OneServer value is the root.
     */
    fun buildUrl(relativeUrl: String, endpointApiVersion: HttpService.ApiVersion, useBaseUri: Boolean): String {
        val rootUri = if (useBaseUri) {
            oneServer.getPath()
        } else {
            oneServer.getMimeType()
        }

        return "$rootUri${endpointApiVersion.path}$relativeUrl"
    }

    private fun isBooleanString(text: String): Boolean {
        // Case-insensitive, so "TRUE" and "False" are both accepted. String.toBoolean is also
        // case-insensitive, so "TRUE" becomes true.
        return text.equals("true", ignoreCase = true) || text.equals("false", ignoreCase = true)
    }

    /**
     * The result type is chosen by the first character of the body. Leading whitespace defeats the
     * JSON checks, so " {}" becomes a StringResult. The response is null when the body comes from
     * the cache.
     */
    private fun parseResponse(
        body: String?,
        url: String,
        response: Response?,
        fromCache: Boolean = false,
        logErrors: Boolean = true
    ): Result<*> {
        var parsedResult: Result<*>?

        try {
            parsedResult = when {
                // Null, empty or blank bodies give NullResult, which the cache lookup uses to
                // detect and evict unusable entries.
                body.isNullOrBlank() -> null
                body.startsWith("{") -> {
                    try {
                        // An invalid JSON object such as "{abc" falls back to a StringResult
                        // holding the raw text, not an error.
                        JsonObjectResult(response, JSONObject(body), fromCache)
                    } catch (e: JSONException) {
                        StringResult(response, body)
                    }
                }
                body.startsWith("[") -> {
                    try {
                        ArrayResult(response, JSONArray(body), fromCache)
                    } catch (e: JSONException) {
                        StringResult(response, body)
                    }
                }
                isBooleanString(body) -> {
                    BoolResult(response, body.toBoolean())
                }
                else -> {
                    StringResult(response, body)
                }
            }
        } catch (e: JSONException) {
            if (logErrors) {
                CrashLogger.instance.warn("Could not parse result value for call $url.\n", tag = "HttpHelper")
            }

            CrashLogger.instance.debug("Value was: $body.", tag = "HttpHelper")

            parsedResult = null
        }

        // The method never returns null. Every failure or blank body ends up as a NullResult that
        // carries the response and fromCache.
        return parsedResult ?: NullResult(response, fromCache)
    }
}
