/*
 * A Kodein type token that captures the NotificationCenterServiceImpl class through TypeReference.
 */
package com.prilavik.one

import com.prilavik.one.notificationcenter.NotificationCenterServiceImpl
import org.kodein.di.TypeReference

class NotificationCenterServiceImplTypeToken : TypeReference<NotificationCenterServiceImpl>()
