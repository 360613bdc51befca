/*
 * Carries an HTTP response and a private cache flag, with data always null.
 */
package com.briribex.one.common.http

import okhttp3.Response

data class NullResult(
        override val response: Response?,
        private val isFromCache: Boolean
): Result<Any?>(response, null)
