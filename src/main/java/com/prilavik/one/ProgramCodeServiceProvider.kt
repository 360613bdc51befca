/*
 * A binding body that creates a new ProgramCodeService on each call from the receiver's DI
 * container.
 */
package com.prilavik.one

import com.prilavik.one.utils.ProgramCodeService
import org.kodein.di.bindings.NoArgBindingDI

object ProgramCodeServiceProvider : (NoArgBindingDI<Any>) -> ProgramCodeService {
    override fun invoke(receiver: NoArgBindingDI<Any>): ProgramCodeService = ProgramCodeService(receiver.di)
}
