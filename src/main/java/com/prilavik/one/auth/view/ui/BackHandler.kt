package com.prilavik.one.auth.view.ui

/**
 * Screens implement this to take over the system back press.
 */
interface BackHandler {
    fun onBackPressed()
    /**
     * Interested in consuming the back event?
     */
    fun canHandleBack(): Boolean
}
