/*
 * Supplies one shared LocaleInfo whose getters read the locale afresh on each access, so later
 * changes to the default locale show up at once.
 */
package com.briribex.one.utils

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

val localeInfo: LocaleInfo = object : LocaleInfo {
    override val language: String
        get() {
            return Locale.getDefault().language
        }

    override val configuredLanguageTag: String
        get() {
            // Reads the system-wide configuration, not an app Context's, and the !! throws if its
            // locale list is empty.
            return ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!.toLanguageTag()
        }

    override val defaultLanguageTag: String
        get() {
            return Locale.getDefault().toLanguageTag()
        }
}

/**
 * Reaches [localeInfo] for callers that go through the provider.
 */
object LocaleInfoProvider {
    val localeInfo: LocaleInfo get() = com.briribex.one.utils.localeInfo
}
