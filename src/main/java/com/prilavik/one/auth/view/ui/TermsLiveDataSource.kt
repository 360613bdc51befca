package com.prilavik.one.auth.view.ui

import androidx.lifecycle.LiveData

/**
 * Simple interface that exposes the state of currently loaded terms.
 */
interface TermsLiveDataSource {
    /**
     * These are read-only streams; observers receive each new title, content and status.
     */
    val title: LiveData<String?>
    val content: LiveData<String?>
    val status: LiveData<String?>
}
