package com.prilavik.one

import android.content.SharedPreferences
import org.kodein.type.TypeReference

/**
 * Captures SharedPreferences again, the same type as SharedPreferencesTypeToken.
 */
class SharedPreferencesProviderTypeToken : TypeReference<SharedPreferences>()
