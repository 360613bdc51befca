/*
 * Outcome callbacks for code resolution, each flagged with forceRefresh.
 */
package com.prilavik.one.utils

interface ResolveCallback {

    fun onLoading(forceRefresh: Boolean)

    fun onSuccess(forceRefresh: Boolean)

    fun onFailure(forceRefresh: Boolean)
}
