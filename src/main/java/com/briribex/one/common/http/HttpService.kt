/*
 * Declares a suspending HTTP client with get, post, put and delete plus postFile, which sends a
 * raw byte array with an optional content type, each returning some Result subtype. Every call
 * takes a url and flags choosing the API version prefix, whether the url is built or taken against
 * the base Uri, whether the body is parsed, whether the request is authenticated and whether a
 * timeout stays silent. Only get takes the useCache flag and a ParamStore cache, and post, put and
 * delete accept any body object.
 */
package com.briribex.one.common.http

interface HttpService {
    /**
     * Each constant holds a path segment with leading and trailing slashes, such as /api/v2/ for
     * V2, the default in every call.
     */
    enum class ApiVersion(val path: String) {
        @Suppress("SpellCheckingInspection") OLD("/2013-01/"),
        V2("/api/v2/"),
        NEW("/api/")
    }

    /**
     * String key-value store that get takes as its optional cache; getValue may return null.
     */
    interface ParamStore {
        fun setValue(key: String, value: String)
        fun getValue(key: String): String?
    }

    /**
     * Only get reads and fills the response caches (useCache and the second-level cache store).
     */
    suspend fun get(
        url: String,
        apiVersion: ApiVersion = ApiVersion.V2,
        useCache: Boolean = false,
        cache: ParamStore? = null,
        buildUrl: Boolean = true,
        parseResult: Boolean = true,
        authenticated: Boolean = true,
        silentOnTimeout: Boolean = false,
        useBaseUri: Boolean = false
    ): Result<*>

    /**
     * The content type may be null; the defaults match post, put and delete.
     */
    suspend fun postFile(
            url: String,
            bytes: ByteArray,
            contentType: String? = null,
            apiVersion: ApiVersion = ApiVersion.V2,
            buildUrl: Boolean = true,
            parseResult: Boolean = true,
            authenticated: Boolean = true,
            silentOnTimeout: Boolean = false,
            useBaseUri: Boolean = false
    ): Result<*>

    suspend fun delete(
            url: String,
            body: Any? = null,
            apiVersion: ApiVersion = ApiVersion.V2,
            buildUrl: Boolean = true,
            parseResult: Boolean = true,
            authenticated: Boolean = true,
            silentOnTimeout: Boolean = false,
            useBaseUri: Boolean = false
    ): Result<*>

    suspend fun post(
            url: String,
            body: Any? = null,
            apiVersion: ApiVersion = ApiVersion.V2,
            buildUrl: Boolean = true,
            parseResult: Boolean = true,
            authenticated: Boolean = true,
            silentOnTimeout: Boolean = false,
            useBaseUri: Boolean = false
    ): Result<*>

    suspend fun put(
            url: String,
            body: Any? = null,
            apiVersion: ApiVersion = ApiVersion.V2,
            buildUrl: Boolean = true,
            parseResult: Boolean = true,
            authenticated: Boolean = true,
            silentOnTimeout: Boolean = false,
            useBaseUri: Boolean = false
    ): Result<*>
}
