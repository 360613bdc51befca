/*
 * Returns the SecurityTokenStore object itself, so every resolution yields the same store. The
 * receiver is unused.
 */
package com.prilavik.one

import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import org.kodein.di.bindings.NoArgBindingDI

object SecurityTokenStoreProvider : (NoArgBindingDI<Any>) -> SecurityTokenStore {
    override fun invoke(receiver: NoArgBindingDI<Any>): SecurityTokenStore = SecurityTokenStore
}
