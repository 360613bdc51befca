package com.prilavik.one.search.view.ui

/**
 * The fragment calls these only if its activity implements this.
 */
interface SearchHost {
    /**
     * Called when the search screen is shown
     */
    fun onSearchOpened()

    /**
     * Called when the search screen is closed
     */
    fun onSearchClosed()
}
