package com.prilavik.one.main.view.ui

/**
 * Base indicator of something that can be refreshed.
 */
interface Refreshable {
    /**
     * Reloads the implementer's content on demand.
     */
    fun refresh()
}
