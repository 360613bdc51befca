/*
 * Looks up the platform's MIME type for the jpg extension on every read, and the result may be
 * null.
 */
package com.briribex.one.androidext

import android.webkit.MimeTypeMap

object MimeTypeHelper {
    private val singleton = MimeTypeMap.getSingleton()

    val jpegMimeType: String?
        get() = singleton.getMimeTypeFromExtension("jpg")
}
