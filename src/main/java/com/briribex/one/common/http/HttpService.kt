package com.briribex.one.common.http

interface HttpService {
    /**
     * Each path begins and ends with a slash, ready to join with a relative path.
     */
    enum class ApiVersion(val path: String) {
        @Suppress("SpellCheckingInspection") OLD("/2013-01/"),
        V2("/api/v2/"),
        NEW("/api/")
    }

    interface ParamStore {
        fun setValue(key: String, value: String)
        fun getValue(key: String): String?
    }

    /**
     * Unlike the write methods, get defaults to no cache and compression on, and only get takes
     * sign.
     */
    suspend fun get(
        path: String,
        version: ApiVersion = ApiVersion.V2,
        useCache: Boolean = false,
        params: ParamStore? = null,
        retry: Boolean = true,
        notify: Boolean = true,
        compress: Boolean = true,
        encrypt: Boolean = false,
        sign: Boolean = false
    ): Result<*>

    /**
     * The filename may be null; the defaults match post, put and delete.
     */
    suspend fun postFile(
            path: String,
            data: ByteArray,
            filename: String? = null,
            version: ApiVersion = ApiVersion.V2,
            useCache: Boolean = true,
            retry: Boolean = true,
            notify: Boolean = true,
            compress: Boolean = false,
            encrypt: Boolean = false
    ): Result<*>

    suspend fun delete(
            path: String,
            value: Any? = null,
            version: ApiVersion = ApiVersion.V2,
            useCache: Boolean = true,
            retry: Boolean = true,
            notify: Boolean = true,
            compress: Boolean = false,
            encrypt: Boolean = false
    ): Result<*>

    suspend fun post(
            path: String,
            value: Any? = null,
            version: ApiVersion = ApiVersion.V2,
            useCache: Boolean = true,
            retry: Boolean = true,
            notify: Boolean = true,
            compress: Boolean = false,
            encrypt: Boolean = false
    ): Result<*>

    suspend fun put(
            path: String,
            value: Any? = null,
            version: ApiVersion = ApiVersion.V2,
            useCache: Boolean = true,
            retry: Boolean = true,
            notify: Boolean = true,
            compress: Boolean = false,
            encrypt: Boolean = false
    ): Result<*>
}
