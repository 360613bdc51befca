/*
 * Declares access to content held at a path: getting and setting that path, checking permission
 * for a path, reporting name and MIME type, testing what kind of Uri is given, and clearing or
 * releasing it.
 */
package com.briribex.one.common.http

import android.content.Context
import android.net.Uri

interface ContentAccess {
    fun getPath(): String
    fun setPath(path: String)
    fun checkPermission(context: Context, path: String?): Boolean
    fun getName(): String?
    fun getMimeType(): String
    fun isExternal(context: Context, uri: Uri): Boolean
    fun isDocument(context: Context, uri: Uri): Boolean
    fun isProvider(context: Context, uri: Uri): Boolean
    fun clear()
    fun release(uri: Uri)
}
