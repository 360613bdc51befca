/*
 * Copies the full and small image URLs from an optional Image, returning null when it is absent;
 * either URL may still be null.
 */
package com.briribex.one.activities.dataaccess.models

import android.net.Uri
import com.briribex.one.activities.models.Image

data class ImageUrls(
        val url: Uri?,
        val smallUrl: Uri?
) {
    companion object {
        fun create(image: Image?): ImageUrls? {
            if (image == null) { return null }
            return ImageUrls(image.url, image.smallUrl)
        }
    }
}
