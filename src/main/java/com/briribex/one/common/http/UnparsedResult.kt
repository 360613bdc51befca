package com.briribex.one.common.http

import h.c0

/**
 * Keeps the response but always has null data.
 */
data class UnparsedResult(override val response: c0?): Result<Any?>(response, null)
