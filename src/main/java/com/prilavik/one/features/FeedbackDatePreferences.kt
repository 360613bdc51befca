/*
 * Stores the next feedback date as epoch seconds in the injected SharedPreferences and exposes it
 * as TimestampStore's nullable timestamp.
 */
package com.prilavik.one.features

import android.content.SharedPreferences
import com.briribex.one.common.TimestampStore
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import java.time.Instant

class FeedbackDatePreferences(override val di: DI) : TimestampStore, DIAware {
    private val preferences by instance<SharedPreferences>()

    override var timestamp: Instant?
        get() = preferences.getLong("NextFeedbackDate", 0)
            .run { if (this != 0L) Instant.ofEpochSecond(this) else null }
        set(instant) = with(preferences.edit()) {
            // Null is stored as 0, and the getter maps 0 back to null, so an instant exactly at
            // the epoch also reads back as null. Fractions of a second are dropped.
            putLong("NextFeedbackDate", instant?.epochSecond ?: 0)
            apply()
        }
}
