/*
 * A Kodein no-argument binding body that builds a new AnalyticsTracker from the receiver's DI
 * container on every invoke.
 */
package com.prilavik.one

import com.prilavik.one.telemetry.AnalyticsTracker
import org.kodein.di.bindings.NoArgBindingDI

object AnalyticsTrackerProvider : (NoArgBindingDI<Any>) -> AnalyticsTracker {
    override fun invoke(receiver: NoArgBindingDI<Any>): AnalyticsTracker = AnalyticsTracker(receiver.di)
}
