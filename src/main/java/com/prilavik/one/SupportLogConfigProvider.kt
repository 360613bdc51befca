/*
 * Keeps the Application and builds a new SupportLogConfig on each invoke, pairing it with the
 * binding receiver for DI lookups.
 */
package com.prilavik.one

import android.app.Application
import org.kodein.di.bindings.NoArgBindingDI

class SupportLogConfigProvider(private val application: Application) : (NoArgBindingDI<Any>) -> SupportLogConfig {
    override fun invoke(receiver: NoArgBindingDI<Any>): SupportLogConfig {
        return SupportLogConfig(application, receiver)
    }
}
