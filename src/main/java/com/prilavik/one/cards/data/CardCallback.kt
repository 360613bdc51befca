/*
 * Acts as an HTTP ParamStore keyed by URL, handing each read and write to a new
 * ApplicationDataCache.
 */
package com.prilavik.one.cards.data

import com.briribex.one.common.http.HttpService
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.location.cache.ApplicationDataCache

class CardCallback : HttpService.ParamStore {
    override fun getValue(url: String): String? {
        return try {
            return ApplicationDataCache().loadData(url)
        } catch (e: Exception) {
            // Exceptions are logged, and the read returns null instead of throwing.
            CrashLogger.error(e.message, e)
            null
        }
    }

    override fun setValue(url: String, data: String) {
        try {
            ApplicationDataCache().saveData(url, data)
        } catch (e: Exception) {
            CrashLogger.error(e.message, e)
        }
    }
}
