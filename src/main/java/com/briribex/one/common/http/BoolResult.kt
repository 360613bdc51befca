/*
 * Pairs a Boolean result value with the HTTP response it came from.
 */
package com.briribex.one.common.http

import okhttp3.Response

data class BoolResult(
        override val response: Response?,
        override val data: Boolean
): Result<Boolean>(response, data)
