/*
 * Holds a success flag, an optional message and an integer status code.
 */
package com.prilavik.one.auth.dataaccess

data class TokenResponse(val success: Boolean, val message: String?, val statusCode: Int)
