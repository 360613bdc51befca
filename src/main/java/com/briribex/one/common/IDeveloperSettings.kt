package com.briribex.one.common

/**
 * Developer (event logging) switch; the same type as [FlagStore].
 */
typealias IDeveloperSettings = FlagStore
