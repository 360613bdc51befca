package com.prilavik.one.imagetools

import android.content.Context
import com.briribex.one.engine.controls.layout.ImageControl
import com.briribex.one.engine.microapps.appdata.ViewModelFields

/**
 * Convenience method to call [ImageUtils.resolveImageUrl] from an [ImageControl] instance.
 */
fun ImageControl.getResolvedUrl(context: Context, viewModel: ViewModelFields): String? =
    ImageUtils.resolveImageUrl(context, this.url, viewModel, this.isProxied)
