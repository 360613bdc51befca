/*
 * A Kodein type token that captures SharedPreferences; SharedPreferencesTypeToken captures the
 * same type.
 */
package com.prilavik.one

import android.content.SharedPreferences
import org.kodein.di.TypeReference

class SharedPreferencesProviderTypeToken : TypeReference<SharedPreferences>()
