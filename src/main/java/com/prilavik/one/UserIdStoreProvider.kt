package com.prilavik.one

import com.prilavik.one.features.UserIdStore
import org.kodein.di.bindings.NoArgBindingDI

object UserIdStoreProvider : (NoArgBindingDI<Any>) -> UserIdStore {
    /**
     * Returns the UserIdStore object rather than constructing a store; the receiver is unused.
     */
    override fun invoke(receiver: NoArgBindingDI<Any>): UserIdStore = UserIdStore
}
