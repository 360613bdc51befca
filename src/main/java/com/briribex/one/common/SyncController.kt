/*
 * Readiness flag and observable push state, with suspend calls for push token, push info, running
 * and enabled; reset does not suspend.
 */
package com.briribex.one.common

import androidx.lifecycle.LiveData

interface SyncController {
    val isDataReady: Boolean
    val isPushEnabled: LiveData<Boolean>
    suspend fun refreshPushNotificationToken()
    suspend fun clearPushInfo()
    suspend fun setRunning(running: Boolean)
    suspend fun setEnabled(enabled: Boolean)
    fun reset()

    companion object
}
