package com.prilavik.one.main.view.ui

import com.briribex.one.common.http.HttpService
import com.prilavik.one.location.cache.ApplicationDataCache

/**
 * Callback used by the HTTP service to read and store cached response data.
 */
class ServiceRequestCallback : HttpService.ParamStore {

    /**
     * Called by the http service to the callback to load data from the response cache.
     */
    override fun getValue(url: String): String? {
        // A new cache object is created on each call. Entries are keyed by request URL, and null
        // is returned when nothing is stored.
        return ApplicationDataCache().loadData(url)
    }

    /**
     * Called by the http service when using the callback to save the data from a response.
     */
    override fun setValue(url: String, data: String) {
        // Data is saved under the same URL key that getValue reads.
        ApplicationDataCache().saveData(url, data)
    }
}
