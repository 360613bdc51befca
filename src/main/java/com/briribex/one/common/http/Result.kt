/*
 * Base for every typed result; isSuccessful is true only when a response exists and OkHttp reports
 * it successful.
 */
package com.briribex.one.common.http

import okhttp3.Response

sealed class Result<T>(
        open val response: Response?,
        open val data: T?
) {
    val isSuccessful: Boolean get() {
        val response = response
        return response != null && response.isSuccessful
    }
}
