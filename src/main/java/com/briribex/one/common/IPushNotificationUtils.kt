package com.briribex.one.common

/**
 * Push registration state; the same type as [SyncController].
 */
typealias IPushNotificationUtils = SyncController
