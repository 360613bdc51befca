/*
 * Each invoke builds a new ProfileRepositoryImpl and gives it the DI container of the binding
 * receiver.
 */
package com.prilavik.one

import com.prilavik.one.profile.repository.ProfileRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI

object ProfileRepositoryImplProvider : (NoArgBindingDI<Any>) -> ProfileRepositoryImpl {
    override fun invoke(receiver: NoArgBindingDI<Any>): ProfileRepositoryImpl = ProfileRepositoryImpl(receiver.di)
}
