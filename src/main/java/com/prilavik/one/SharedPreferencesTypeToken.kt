/*
 * Another Kodein type token for SharedPreferences, with the same captured type as
 * SharedPreferencesProviderTypeToken.
 */
package com.prilavik.one

import android.content.SharedPreferences
import org.kodein.di.TypeReference

class SharedPreferencesTypeToken : TypeReference<SharedPreferences>()
