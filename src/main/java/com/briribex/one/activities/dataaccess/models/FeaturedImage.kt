/*
 * Wraps the image URL of an optional Featured record, returning null when no Featured is given.
 */
package com.briribex.one.activities.dataaccess.models

import android.net.Uri
import com.briribex.one.activities.models.Featured

data class FeaturedImage(
        val imageUrl: Uri?
) {
    companion object {
        fun create(featured: Featured?): FeaturedImage? {
            if (featured == null) { return null }
            return FeaturedImage(featured.imageUrl)
        }
    }
}
