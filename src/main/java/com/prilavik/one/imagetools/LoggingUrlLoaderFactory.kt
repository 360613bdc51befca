/*
 * Gives Glide a new LoggingUrlLoader on each build call. It passes the context received at
 * construction, from which each loader finds its DI container.
 */
package com.prilavik.one.imagetools

import android.content.Context

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

import java.io.InputStream

import com.bumptech.glide.load.model.GlideUrl

class LoggingUrlLoaderFactory(private val appContext: Context) :
    ModelLoaderFactory<GlideUrl, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
        return LoggingUrlLoader(
            appContext
        )
    }

    override fun teardown() {
        // Nothing to clean up.
    }
}
