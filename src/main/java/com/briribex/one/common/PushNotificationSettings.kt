package com.briribex.one.common

/**
 * The user's push alert types; the same type as [SessionManager].
 */
typealias PushNotificationSettings = SessionManager
