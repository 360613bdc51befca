/*
 * Pairs a String body with the HTTP response it came from.
 */
package com.briribex.one.common.http

import okhttp3.Response

data class StringResult(
        override val response: Response?,
        override val data: String
): Result<String>(response, data)
