package com.prilavik.one.config

/**
 * Names of the app's preference files.
 */
object PreferencesConfig {
    /**
     * The encrypted preferences file; the plain file next to it takes this name plus ".unenc".
     */
    const val PREFERENCES_NAME = "com.prilavik.one"
}
