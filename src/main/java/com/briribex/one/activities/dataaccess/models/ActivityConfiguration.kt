/*
 * Holds server-supplied activity endpoints and discovery feed settings, decoded from JSON that
 * fetchConfiguration requests under a shared mutex. The companion keeps one cached instance plus
 * the language tag it was fetched under, and a change of that tag forces a new request. Each
 * successful parse gets the content base URL attached so relative endpoints resolve against it,
 * and its image flag is pushed into configCache. getFullCategoryPath builds on the fetch to join
 * the discovery root with a matching feed path.
 */
package com.briribex.one.activities.dataaccess.models

import android.net.Uri
import com.briribex.one.common.Logger
import com.briribex.one.common.http.ContentAccess
import com.briribex.one.common.http.HttpService
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.preference.PreferenceState
import com.briribex.one.utils.LocaleInfoProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
data class ActivityConfiguration(
    val employerDomain: String? = null,
    val getTracking: String? = null,
    val getProgress: String? = null,
    val createTeam: String? = null,
    val leaderboard: String? = null,
    val discoveryRoot: String? = null,
    val discoveryFeeds: List<Category>? = null,
    val enableActivityImages: Boolean? = null
) {
    /**
     * Set only by fetchConfiguration after parsing; until then relative endpoints resolve to null.
     */
    var baseUrl: String? = null
        private set

    fun getProgressUrl(): String? = resolveUrl(getProgress)

    val activityDataUrl: String? get() = resolveUrl(getTracking)

    // Relative paths (starting with '/') are prefixed with the base URL.
    private fun resolveUrl(uri: String?): String? {
        if (uri == null) return null
        if (!uri.startsWith("/")) return uri
        return baseUrl?.let { "$it$uri" }
    }

    companion object {
        private val json = kotlinx.serialization.json.Json {
            // Unknown keys in the server JSON are skipped instead of failing the decode.
            ignoreUnknownKeys = true
        }
        /**
         * Serializes fetches so the check of the cache fields, the request and their update happen
         * as one step per caller.
         */
        private val mutex = Mutex()
        val configCache = PreferenceState()
        /**
         * Returns the very same object as configCache.
         */
        val featureToggle: PreferenceState get() = configCache
        private var currentConfiguration: ActivityConfiguration? = null
        private var cachedHost: String? = null

        private fun parseConfiguration(text: String, di: DI): ActivityConfiguration? {
            return try {
                json.decodeFromString<ActivityConfiguration>(text)
            } catch (ex: SerializationException) {
                di.direct.instance<Logger>()
                    .error("Could not parse activity configuration data.", ex)
                null
            }
        }

        /**
         * Fetches the activity configuration from the server.
         * Returns a cached result if available and not stale.
         */
        suspend fun fetchConfiguration(di: DI): ActivityConfiguration? {
            return mutex.withLock {
                val cached = currentConfiguration
                if (cached != null) {
                    // Staleness is judged only by the language tag stored in cachedHost, not by
                    // age.
                    val stale = cachedHost != LocaleInfoProvider.localeInfo.defaultLanguageTag
                    if (!stale) return cached
                }

                val errorReporter = di.direct.instance<Logger>()
                val hostProvider = di.direct.instance<ContentAccess>()
                val baseUrl = hostProvider.getPath()
                // path() replaces any path in the base URL while keeping its scheme and authority.
                val requestUrl = Uri.parse(baseUrl).buildUpon()
                    .path("/activityserver/Configuration/ActivityConfiguration")
                    .toString()

                val httpService = di.direct.instance<HttpService>()
                // Recorded before the request, so after a failed request an earlier cached
                // configuration counts as current for the new tag.
                cachedHost = LocaleInfoProvider.localeInfo.defaultLanguageTag

                val result = httpService.post(
                    requestUrl,
                    buildUrl = false
                )

                if (result.isSuccessful && result is JsonObjectResult) {
                    val config = parseConfiguration(result.data.toString(), di)
                    if (config != null) {
                        // Attached after decoding because baseUrl is not part of the serialized
                        // fields.
                        config.baseUrl = baseUrl
                        // Passes the image flag through even when it is null.
                        configCache.setOptional(config.enableActivityImages)
                        currentConfiguration = config
                    } else {
                        // A null parse returns null without replacing the earlier cached
                        // configuration.
                        errorReporter.error("Could not parse activity configuration data.")
                    }
                    return config
                } else {
                    errorReporter.error(
                        "Failed to load activity configuration. Http Code: ${result.response?.code}"
                    )
                    return null
                }
            }
        }

        /**
         * Returns the full discovery feed path (discovery root plus category path) for a given category.
         *
         * @param di Dependency injection scope.
         * @param categoryKey The category path segment ("MyPlan" returns a fixed path).
         */
        suspend fun getFullCategoryPath(di: DI, categoryKey: String): String? {
            // This key skips the fetch and needs no configuration.
            if (categoryKey == "MyPlan") {
                return "/activityserver/activities/my/"
            }
            val config = fetchConfiguration(di)
            val root = config?.discoveryRoot ?: return null
            val feeds = config.discoveryFeeds ?: return null
            // Root "/feeds/" with key "Run" gives "/feeds/Run"; no matching feed, root or feed
            // list gives null.
            val match = feeds.find { it.path == categoryKey }
            return match?.path?.let { root + it }
        }

        fun clearCache() {
            // cachedHost is left as is, but the null configuration alone makes the next fetch
            // request again.
            currentConfiguration = null
        }
    }
}
