package com.briribex.one.common.http

import h.c0

sealed class Result<T>(
        open val response: c0?,
        open val data: T?
) {
    val isSuccessful: Boolean get() {
        // Copied to a local because an open property cannot be smart-cast after the null check.
        val response = response
        return response != null && response.z()
    }
}
