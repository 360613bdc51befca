/*
 * Keeps an on/off event-logging flag in the injected SharedPreferences and exposes it as
 * FlagStore's isVisible property.
 */
package com.prilavik.one.features

import android.content.SharedPreferences
import com.briribex.one.common.FlagStore
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

class EventLoggingPreferences(override val di: DI) : FlagStore, DIAware {
    private val preferences by instance<SharedPreferences>()

    /**
     * Defaults to false, so event logging stays off until true is stored.
     */
    override var isVisible: Boolean
        get() = preferences.getBoolean("EventLoggingEnabled", false)
        set(isEnabled) = with(preferences.edit()) {
            // apply() writes to disk asynchronously, but the getter sees the new value at once.
            putBoolean("EventLoggingEnabled", isEnabled)
            apply()
        }
}
