/*
 * Returns the SecurePreferences object itself instead of building one. The receiver is ignored.
 */
package com.prilavik.one

import com.prilavik.one.utils.SecurePreferences
import org.kodein.di.bindings.NoArgBindingDI

object SecurePreferencesProvider : (NoArgBindingDI<Any>) -> SecurePreferences {
    override fun invoke(receiver: NoArgBindingDI<Any>): SecurePreferences = SecurePreferences
}
