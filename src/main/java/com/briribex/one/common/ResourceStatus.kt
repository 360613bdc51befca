/*
 * Four states used by the status fields of NetworkResource and LiveDataResource.
 */
package com.briribex.one.common

enum class ResourceStatus {
    SUCCESS, ERROR, LOADING, TIMEOUT
}
