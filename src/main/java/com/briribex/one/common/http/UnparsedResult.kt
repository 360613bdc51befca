/*
 * Keeps only the HTTP response; data is always null.
 */
package com.briribex.one.common.http

import okhttp3.Response

data class UnparsedResult(override val response: Response?): Result<Any?>(response, null)
