/*
 * Creates the app's OkHttpClient. It allows only modern TLS, uses one-minute timeouts, follows no
 * redirects and keeps a disk cache under cacheDir sized by the system cache quota. Each call gets
 * a telemetry event listener. An interceptor merges the default headers for the request's host
 * into every outgoing request. Because the merge uses set, a default header replaces any header of
 * the same name already on the request.
 */
package com.briribex.one.http

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import com.briribex.one.common.Logger
import okhttp3.ConnectionSpec
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import java.io.File
import java.util.concurrent.TimeUnit

object HttpClientFactory {
    fun createOkHttpClient(context: Context, di: DI): OkHttpClient {
        return OkHttpClient.Builder()
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .eventListenerFactory(TelemetryEventListener.createFactory(di))
                .followRedirects(false)
                .followSslRedirects(false)
                .cache(Cache(File(context.cacheDir, "http_cache"), getCacheQuotaBytes(context, di)))
                .addInterceptor(Interceptor {
                    var req = it.request()
                    val host = req.url.host
                    // Headers are rebuilt per request, so whether Authorization is attached
                    // depends on this request's host.
                    val headers = DefaultHeaders.toHeaders(context, di.direct, host)

                    req = req.newBuilder().headers(addHeaders(req.headers.newBuilder(), headers).build()).build()
                    it.proceed(req)
                }).build()
    }

    private fun getCacheQuotaBytes(context: Context, di: DI): Long {
        // Fallback of 10 * 1024 * 1024 = 10485760 bytes, used below API 26 or when the quota
        // lookup throws.
        var cacheQuotaBytes: Long = 10 * 1024 * 1024

        try {
            if (Build.VERSION.SDK_INT >= 26) {
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val appSpecificInternalDirUuid = storageManager.getUuidForPath(context.cacheDir)
                // Asks the system for the cache quota of the volume holding cacheDir.
                cacheQuotaBytes = storageManager.getCacheQuotaBytes(appSpecificInternalDirUuid)
            }
        } catch (e: Exception) {
            val logger: Logger = di.direct.instance()
            logger.error("Error getting cache quota size.", e)
        }

        return cacheQuotaBytes
    }

    private fun applyHeaders(builder: Headers.Builder, headers: Headers) : Headers.Builder {
        for ((first, second) in headers) {
            // set removes every existing value under that name before adding this one; for
            // example, a request carrying Accept-Language "fr" ends up with the default tag
            // instead.
            builder.set(first, second)
        }
        return builder
    }

    /**
     * Public entry point for the same merge.
     */
    fun addHeaders(builder: Headers.Builder, headers: Headers) = applyHeaders(builder, headers)
}
