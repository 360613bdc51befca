package com.briribex.one.common.http

import h.c0
import org.json.JSONObject

/**
 * The cache flag is public here, unlike in ArrayResult and NullResult.
 */
data class JSONResult(
        override val response: c0?,
        override val data: JSONObject,
        val isFromCache: Boolean
): Result<JSONObject>(response, data)
