/*
 * A Kodein type token that captures SecurePreferences through the TypeReference superclass.
 */
package com.prilavik.one

import com.prilavik.one.utils.SecurePreferences
import org.kodein.di.TypeReference

class SecurePreferencesTypeToken : TypeReference<SecurePreferences>()
