package com.briribex.one.common.http

/**
 * The app's HTTP client interface; the same type as [HttpService].
 */
typealias IHttpHelper = HttpService
