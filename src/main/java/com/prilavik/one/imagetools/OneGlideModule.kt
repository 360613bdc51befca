/*
 * Sets up Glide for the app by replacing its default GlideUrl-to-InputStream loader with
 * LoggingUrlLoaderFactory, so network image loads go through the logging OkHttp client.
 */
package com.prilavik.one.imagetools

import android.content.Context

import java.io.InputStream

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class OneGlideModule : AppGlideModule() {



    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            LoggingUrlLoaderFactory(context)
        )
    }

    /**
     * Returning false stops Glide from looking up extra modules declared in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

}
