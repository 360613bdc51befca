package com.briribex.one.shared.common

import com.briribex.one.shared.tracking.AppScreen

/**
 * The screen a telemetry event was raised on; the same type as [AppScreen].
 */
typealias ScreenName = AppScreen
