/*
 * Loads Glide URL models with an OkHttp client taken from the DI container, plus an added
 * interceptor that logs each request and its status code. Unless image persistence is enabled, the
 * interceptor also forces a network fetch. Glide first calls handles, which accepts every URL,
 * then calls buildLoadData, which wraps the model in an OkHttpStreamFetcher that uses this client.
 */
package com.prilavik.one.imagetools

import android.content.Context

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.instance

import java.io.InputStream

import com.briribex.one.common.IOneLogger
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.features.StartupDataManager

class LoggingUrlLoader(context: Context) : ModelLoader<GlideUrl, InputStream>,
    DIAware {
    override fun handles(url: GlideUrl): Boolean {
        return true
    }

    override val di: DI by closestDI(context)

    private val logger: IOneLogger by instance()
    /**
     * The client is built lazily, so the DI lookup happens on the first load rather than at
     * construction. newBuilder derives a new client from the injected one, so the interceptor is
     * added only to this copy and not to the shared client.
     */
    private val client: OkHttpClient by lazy {
        di.direct.instance<OkHttpClient>().newBuilder().addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val url = chain.request().url
                CrashLogger.debug("Loading picture from $url.", tag = "GlideLoader")
                // Bypass the HTTP cache unless images are to be persisted
                val request = if (StartupDataManager.isPersistImagesEnabled) chain.request() else chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build()

                val response = chain.proceed(request)
                CrashLogger.info("Result code for $url: ${response.code}", tag = "GlideLoader")
                // Statuses other than 200 and 404 are logged as warnings along with the body.
                // peekBody reads a copy, so the body is still there for the fetcher to stream.
                if (200 != response.code && 404 != response.code) {
                    logger.warn(
                        "Error getting image: ${response.code}\nResponse: ${response.peekBody(Long.MAX_VALUE).string()}",
                        tag = "GlideLoader"
                    )
                }
                return response
            }
        }).build()
    }


    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The GlideUrl model is also the source key Glide uses for caching.
        return ModelLoader.LoadData(
            model,
            OkHttpStreamFetcher(
                client,
                model
            )
        )
    }
}
