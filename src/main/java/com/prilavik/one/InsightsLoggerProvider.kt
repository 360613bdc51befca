/*
 * Builds a new InsightsLogger on each invocation, passing it the DI container taken from the
 * binding receiver.
 */
package com.prilavik.one

import com.briribex.onemobile.telemetry.InsightsLogger
import org.kodein.di.bindings.NoArgBindingDI

object InsightsLoggerProvider : (NoArgBindingDI<Any>) -> InsightsLogger {
    override fun invoke(receiver: NoArgBindingDI<Any>): InsightsLogger = InsightsLogger(receiver.di)
}
