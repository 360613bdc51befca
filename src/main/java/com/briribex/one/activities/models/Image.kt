package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.utils.UriSerializer
import kotlinx.serialization.Serializable

/**
 * An image associated with an activity item.
 */
@Serializable
data class Image(
    /**
     * The URL of the image.
     */
    @Serializable(with = UriSerializer::class)
    val url: Uri? = null,

    /**
     * The URL of the small version of the image.
     */
    @Serializable(with = UriSerializer::class)
    val smallUrl: Uri? = null
)
