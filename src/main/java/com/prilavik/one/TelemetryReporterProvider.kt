/*
 * Creates a TelemetryReporter from two DI lookups typed by its constructor parameters. Both of
 * those types must be bound.
 */
package com.prilavik.one

import com.briribex.one.shared.telemetry.TelemetryReporter
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object TelemetryReporterProvider : (NoArgBindingDI<Any>) -> TelemetryReporter {
    override fun invoke(receiver: NoArgBindingDI<Any>): TelemetryReporter = TelemetryReporter(receiver.instance(), receiver.instance())
}
