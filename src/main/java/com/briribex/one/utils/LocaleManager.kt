/*
 * Stores a user-chosen language tag in app-private SharedPreferences and applies it by wrapping
 * contexts in a configuration for that locale. Every read and write goes through one preferences
 * instance cached in this object. A language change goes through restartAppIfNeeded, which
 * compares parsed locales, saves the tag and relaunches the main activity intent taken from Kodein
 * in a cleared task. wrapContext then applies the saved locale, but only while the toggle is
 * enabled.
 */
package com.briribex.one.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.core.content.edit
import androidx.core.os.ConfigurationCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import java.util.Locale

object LocaleManager {
    private const val LANGUAGE_KEY = "briribex.one.language"
    private const val LANGUAGE_TOGGLE_ENABLED_KEY = "briribex.one.languageToggleEnable"
    private const val LANGUAGE_CHANGE_KEY = "briribex.one.languageChange"
    private const val MAIN_ACTIVITY_INTENT = "MAIN_ACTIVITY"

    /**
     * Shared by every Context passed in; the first getPreferences call fills it, so the change
     * flag is removed only once while this object lives.
     */
    private var cachedPreferences: SharedPreferences? = null

    // Loads the preferences once and clears the language change flag on first access.
    private fun Context.getPreferences(): SharedPreferences {
        return cachedPreferences ?: run {
            val preferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
                .also { prefs ->
                    prefs.edit {
                        remove(LANGUAGE_CHANGE_KEY)
                    }
                }
            cachedPreferences = preferences
            return preferences
        }
    }

    // Parses "language-country" (or a plain "language") into a Locale.
    private fun String.parseLocale(): Locale {
        // For "en-US", first is "en" and last is "US"; for "en", both are "en"; any middle part,
        // as in "zh-Hant-TW", is dropped.
        val earlyLocale = split("-").first()
        val laterLocale = split("-").last()

        // Equal parts are read as no country, so "en" becomes Locale("en"), and "fr-fr" likewise
        // becomes Locale("fr").
        return when (laterLocale) {
            earlyLocale -> Locale(earlyLocale)
            else -> Locale(earlyLocale, laterLocale)
        }
    }

    private fun isLocaleApplied(configuration: Configuration, targetLocale: Locale): Boolean {
        // Only the first locale in the configuration's list is compared.
        val currentLocale = ConfigurationCompat.getLocales(configuration)[0]

        return currentLocale == targetLocale
    }

    private fun Configuration.createLocalizedConfiguration(targetLocale: Locale): Configuration {
        val configurationCopy = Configuration(this)

        // Changes the JVM default locale as well, not just the returned copy.
        Locale.setDefault(targetLocale)
        configurationCopy.setLocale(targetLocale)

        return configurationCopy
    }

    /**
     * Compares parsed Locale values rather than raw strings, so tags that parse alike count as
     * unchanged.
     */
    fun isLanguageChanged(context: Context, newLanguage: String): Boolean {
        val targetLocale = newLanguage.parseLocale()
        val currentLocale = getLanguage(context).parseLocale()

        return currentLocale != targetLocale
    }

    fun getLanguage(context: Context): String {
        // With no saved tag, the configured language tag from LocaleInfoProvider is returned.
        return context.getPreferences().getString(LANGUAGE_KEY, LocaleInfoProvider.localeInfo.configuredLanguageTag) ?: LocaleInfoProvider.localeInfo.configuredLanguageTag
    }

    fun isLanguageToggleEnabled(context: Context): Boolean {
        return context.getPreferences().getBoolean(LANGUAGE_TOGGLE_ENABLED_KEY, false)
    }

    fun saveLanguage(context: Context, language: String) {
        context.getPreferences().edit {
            putString(LANGUAGE_KEY, language)
        }
    }

    /**
     * A null language relaunches without saving; the intent comes from a DI factory tagged
     * MAIN_ACTIVITY and given this context, the flags start it in a fresh task with old activities
     * cleared, and the start runs on the main dispatcher.
     */
    suspend fun persistLanguageAndRestartApp(context: Context, newLanguage: String?) {
        newLanguage?.let { language ->
            saveLanguage(context, language)
        }

        val di by closestDI(context)
        val intent: Intent by di.instance<Context, Intent>(tag = MAIN_ACTIVITY_INTENT) { context }

        intent.apply { setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK); }

        withContext(Dispatchers.Main) {
            context.startActivity(intent)
        }
    }

    fun setLanguageToggleEnabled(context: Context, enabled: Boolean) {
        context.getPreferences().edit {
            putBoolean(LANGUAGE_TOGGLE_ENABLED_KEY, enabled)
            // Turning the toggle off also drops the saved language, so getLanguage falls back to
            // the configured default.
            if (!enabled) {
                remove(LANGUAGE_KEY)
            }
        }
    }

    /**
     * Returns true only when the parsed locale differs and a relaunch has been started.
     */
    suspend fun restartAppIfNeeded(context: Context, newLanguage: String): Boolean {
        if (isLanguageChanged(context, newLanguage)) {
            persistLanguageAndRestartApp(context,newLanguage)

            return true
        }

        return false
    }

    fun wrapContext(baseContext: Context): Context {
        // With the toggle off, any saved language is ignored.
        if (!isLanguageToggleEnabled(baseContext)) return baseContext

        val targetLocale = getLanguage(baseContext).parseLocale()
        val baseConfiguration = baseContext.resources.configuration

        // A new configuration context is made only when the current first locale differs from the
        // target.
        return if (!isLocaleApplied(baseConfiguration, targetLocale)) {
            baseContext.createConfigurationContext(baseConfiguration.createLocalizedConfiguration(targetLocale))
        } else baseContext
    }
}
