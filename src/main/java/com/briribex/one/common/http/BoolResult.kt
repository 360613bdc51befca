package com.briribex.one.common.http

import h.c0

/**
 * data is a non-null Boolean; isSuccessful depends only on response.
 */
data class BoolResult(
        override val response: c0?,
        override val data: Boolean
): Result<Boolean>(response, data)
