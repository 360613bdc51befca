/*
 * Resolves SharedPreferences to SecurePreferences.migratingPreferences, which is read afresh on
 * each invoke. The binding receiver is not used.
 */
package com.prilavik.one

import android.content.SharedPreferences
import com.prilavik.one.utils.SecurePreferences
import org.kodein.di.bindings.NoArgBindingDI

object SharedPreferencesProvider : (NoArgBindingDI<Any>) -> SharedPreferences {
    override fun invoke(receiver: NoArgBindingDI<Any>): SharedPreferences = SecurePreferences.migratingPreferences
}
