/*
 * A callback with a single method that takes a message; the adapter passes an instance to each
 * item binding as its handler.
 */
package com.prilavik.one.notifications.ui

import com.prilavik.one.notifications.model.NotificationCenterMessage

interface NotificationCenterMessageListener {
    fun onNotificationClick(notificationCenterMessage: NotificationCenterMessage)
}
