/*
 * Shared notification state: a counter and the vibration pattern used by notifications.
 */
package com.prilavik.one.services

var notificationId = 0

val vibrationPattern = longArrayOf(
    0,
    100,
    100,
    100
)
