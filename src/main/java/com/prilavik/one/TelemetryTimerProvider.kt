/*
 * A binding body that creates a new TelemetryTimer on each invoke and passes it the receiver's DI
 * container.
 */
package com.prilavik.one

import com.briribex.one.common.timing.TelemetryTimer
import org.kodein.di.bindings.NoArgBindingDI

object TelemetryTimerProvider : (NoArgBindingDI<Any>) -> TelemetryTimer {
    override fun invoke(receiver: NoArgBindingDI<Any>): TelemetryTimer = TelemetryTimer(receiver.di)
}
