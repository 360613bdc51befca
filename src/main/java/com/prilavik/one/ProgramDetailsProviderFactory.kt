/*
 * A binding body that creates a ProgramDetailsProvider with no arguments. The receiver and its DI
 * container go unused.
 */
package com.prilavik.one

import com.prilavik.one.telemetry.ProgramDetailsProvider
import org.kodein.di.bindings.NoArgBindingDI

object ProgramDetailsProviderFactory : (NoArgBindingDI<Any>) -> ProgramDetailsProvider {
    override fun invoke(receiver: NoArgBindingDI<Any>): ProgramDetailsProvider = ProgramDetailsProvider()
}
