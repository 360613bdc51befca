/*
 * Turns a category key into a full feed URL by putting the configured category path on the server
 * base URL and appending count=100. When no path is configured, it logs at debug level and returns
 * null.
 */
package com.briribex.one.activities.dataaccess

import android.net.Uri
import com.briribex.one.activities.dataaccess.models.ActivityConfiguration

internal class CategoryPathSuspendLambda(private val outer: ActivityServerDataLoader) {
    suspend fun invoke(categoryKey: String): String? {
        return ActivityConfiguration.getFullCategoryPath(outer.repository.di, categoryKey)?.run {
            // path(this) replaces any path already on the base URL, so a base "host/x" with path
            // "/cat/a" becomes "host/cat/a?count=100".
            Uri.parse(outer.repository.oneServer.getPath())
                .buildUpon()
                .path(this)
                .appendQueryParameter("count", "100")
                .build()
                .toString()
        } ?: run {
            outer.repository.logger.debug("Unable to load url path for category key \"" + categoryKey + "\"")
            null
        }
    }
}
