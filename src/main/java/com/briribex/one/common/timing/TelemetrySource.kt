/*
 * Requires implementers to expose an AppScreen value as metrics.
 */
package com.briribex.one.common.timing

import com.briribex.one.shared.tracking.AppScreen

interface TelemetrySource {
    val metrics: AppScreen
}
