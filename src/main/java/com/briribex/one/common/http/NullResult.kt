package com.briribex.one.common.http

import h.c0

/**
 * data is always null, and isFromCache only affects equality and toString.
 */
data class NullResult(
        override val response: c0?,
        private val isFromCache: Boolean
): Result<Any?>(response, null)
