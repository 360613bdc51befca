/*
 * Holds a status, its payload and a numeric status code together.
 */
package com.briribex.one.common

data class NetworkResource<T>(val status: ResourceStatus, val data: T, val statusCode: Int)
