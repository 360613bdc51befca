package com.briribex.one.common.http

import h.c0
import org.json.JSONArray

/**
 * isFromCache is private, so it only affects equals, hashCode and toString.
 */
data class ArrayResult(
        override val response: c0?,
        override val data: JSONArray,
        private val isFromCache: Boolean
): Result<JSONArray>(response, data)
