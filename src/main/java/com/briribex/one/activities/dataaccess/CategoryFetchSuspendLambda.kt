/*
 * Fetches one category feed URL, bypassing the cache and URL building, and adds the parsed items
 * to a shared mutable set. A non-JsonObjectResult or an unsuccessful result adds nothing.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.models.ActivityData
import com.briribex.one.activities.models.PagedActivityData
import com.briribex.one.common.http.JsonObjectResult

internal class CategoryFetchSuspendLambda(
    private val url: String,
    private val outer: ActivityServerDataLoader,
    private val data: MutableSet<ActivityData>
) {
    suspend fun invoke() {
        (outer.repository.httpHelper.get(url = url, useCache = false, buildUrl = false) as? JsonObjectResult)
            ?.takeIf { it.isSuccessful }
            ?.let { it.json.get("feed").toString() }
            ?.run {
                // The "feed" member is turned back into a string before PagedActivityData parses
                // it with the repository's DI container.
                PagedActivityData.parse(this, outer.repository.di)
            }
            ?.items
            ?.also(data::addAll)
    }
}
