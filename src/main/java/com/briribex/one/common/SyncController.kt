package com.briribex.one.common

import androidx.lifecycle.LiveData

interface SyncController {
    val isSyncing: Boolean
    val syncState: LiveData<Boolean>
    suspend fun sync()
    suspend fun refresh()
    suspend fun setRunning(enabled: Boolean)
    suspend fun setEnabled(enabled: Boolean)
    fun reset()

    /**
     * Empty, but it lets extension members be declared on SyncController.Companion.
     */
    companion object
}
