package com.briribex.one.common.http

import h.c0

/**
 * data is a non-null String; isSuccessful depends only on response.
 */
data class StringResult(
        override val response: c0?,
        override val data: String
): Result<String>(response, data)
