/*
 * A Kodein type token that captures NotificationCenterService through TypeReference's generic
 * supertype.
 */
package com.prilavik.one

import com.prilavik.one.notificationcenter.NotificationCenterService
import org.kodein.di.TypeReference

class NotificationCenterServiceTypeToken : TypeReference<NotificationCenterService>()
