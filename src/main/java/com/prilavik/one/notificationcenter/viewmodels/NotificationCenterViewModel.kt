/*
 * Exposes the notification data held by the injected NotificationCenterService as LiveData and
 * starts a notifications request as soon as the view model is created. The request runs on a
 * background coroutine scope whose job is cancelled in onCleared, so an unfinished request stops
 * with the view model.
 */
package com.prilavik.one.notificationcenter.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.prilavik.one.notificationcenter.NotificationCenterService
import com.prilavik.one.notifications.model.NotificationCenterResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.x.di
import org.kodein.di.instance

internal class NotificationCenterViewModel(app: Application) : AndroidViewModel(app), DIAware {

  override val di by di()
  private val notificationCenterService: NotificationCenterService by instance()

  /**
   * Reads the service during construction, so di and the service property must stay declared above
   * this one.
   */
  private val notifications: LiveData<NotificationCenterResponse> = notificationCenterService.notificationsLiveData

  private val job: Job = Job()
  private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)

  fun getNotifications(): LiveData<NotificationCenterResponse> {
    return notifications
  }

  suspend fun setNotificationsEnabled(enabled: Boolean): Boolean = notificationCenterService.getNotifications(enabled)

  /**
   * Property initializers and init blocks run in declaration order, so scope already exists here;
   * the Boolean result is ignored.
   */
  init {
    scope.launch {
      setNotificationsEnabled(true)
    }
  }

  override fun onCleared() {
    super.onCleared()
    job.cancel()
  }
}
