/*
 * A Kodein type token that captures TelemetryTimer through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.common.timing.TelemetryTimer
import org.kodein.di.TypeReference

class TelemetryTimerTypeToken : TypeReference<TelemetryTimer>()
