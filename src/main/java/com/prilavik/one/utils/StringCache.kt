package com.prilavik.one.utils

import android.util.LruCache
import com.briribex.one.utils.DateFormatUtil

object StringCache {
    // capacity counted in entries
    private val cache: LruCache<String, String> = LruCache(1024 * 1024 * 250)

    fun clearCache() {
        cache.evictAll()
    }

    fun removeFromCache(key: String) {
        cache.remove(key)
    }

    /**
     * Keys failing DateFormatUtil.isNotEmpty are never stored and always read as absent. Null
     * results are never cached.
     */
    fun getFromCache(key: String): String? {
        return if (DateFormatUtil.isNotEmpty(key))
            cache.get(key)
        else
            null
    }

    fun putInCache(
        key: String,
        result: String?
    ) {
        if (DateFormatUtil.isNotEmpty(key) && result != null)
            cache.put(key, result)
    }
}
