/*
 * Pairs a parsed JSON array with its HTTP response and a private cache flag.
 */
package com.briribex.one.common.http

import okhttp3.Response
import org.json.JSONArray

data class ArrayResult(
        override val response: Response?,
        override val data: JSONArray,
        private val isFromCache: Boolean
): Result<JSONArray>(response, data)
