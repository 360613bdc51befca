/*
 * Loads the notification list through HttpHelper inside a mutex and posts it to a LiveData that
 * UnreadTracker and screens observe. refresh fires a non-cached load on its own scope.
 * getNotifications does the work, reports success and logs each failure through CrashLogger.
 */
package com.prilavik.one.notificationcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.notifications.model.NotificationCenterResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONException
import org.kodein.di.DI
import org.kodein.di.DIAware

/**
 * Fetches the notification centre list from the server ("notificationcenter/messages") and
 * publishes it. One load runs at a time.
 */
class NotificationCenterServiceImpl(override val di: DI) : NotificationCenterService, DIAware {

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Serialises loads, so a second caller waits instead of fetching in parallel.
     */
    private val loadLock = Mutex()
    private val notifications = MutableLiveData<NotificationCenterResponse>()

    override val notificationsLiveData: LiveData<NotificationCenterResponse>
        get() = notifications

    override fun refresh() {
        scope.launch {
            getNotifications(false)
        }
    }

    override suspend fun getNotifications(useCache: Boolean): Boolean = loadLock.withLock {
        // With useCache set and a list already held, no request is made and the result is true.
        if (useCache && notifications.value != null) {
            return@withLock true
        }
        val result = HttpHelper.get("notificationcenter/messages")
        // Any other result type is a failure; nothing is posted, so observers keep the previous
        // list.
        if (result !is JsonObjectResult) {
            CrashLogger.error("Error getting notification centre messages: ${result.data}", null, TAG)
            return@withLock false
        }
        try {
            // postValue is used because this runs off the main thread.
            notifications.postValue(NotificationCenterResponse.fromJson(result.data))
            true
        } catch (e: JSONException) {
            CrashLogger.error("Could not parse notification centre messages: ${result.data}", e, TAG)
            false
        } catch (e: NumberFormatException) {
            CrashLogger.error("Could not parse notification centre sync token: ${result.data}", e, TAG)
            false
        }
    }

    private companion object {
        const val TAG = "NotificationCenterService"
    }
}
