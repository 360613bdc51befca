/*
 * Acts as an HTTP ParamStore that ignores the URL. Every read loads the whole CardCache, and every
 * write replaces all of it.
 */
package com.prilavik.one.cards.data

import com.briribex.one.common.http.HttpService
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.location.cache.CardCache

class SyncCallback : HttpService.ParamStore {
    override fun getValue(url: String): String? {
        return try {
            return CardCache().loadAll()
        } catch (e: Exception) {
            CrashLogger.error(e.message, e)
            null
        }
    }

    override fun setValue(url: String, data: String) {
        try {
            CardCache().replaceAll(data)
        } catch (e: Exception) {
            // Write failures are only logged.
            CrashLogger.error(e.message, e)
        }
    }
}
