/*
 * Pairs a parsed JSON object with its HTTP response and a public cache flag; json returns data.
 */
package com.briribex.one.common.http

import okhttp3.Response
import org.json.JSONObject

data class JsonObjectResult(
        override val response: Response?,
        override val data: JSONObject,
        val isFromCache: Boolean
): Result<JSONObject>(response, data) {
    val json: JSONObject get() = data
}
