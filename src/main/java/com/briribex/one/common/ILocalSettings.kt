package com.briribex.one.common

/**
 * Locally stored next-feedback date; the same type as [TimestampStore].
 */
typealias ILocalSettings = TimestampStore
