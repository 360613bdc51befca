/*
 * Stores settings in two private SharedPreferences files and presents them through the
 * SharedPreferences interface: one file holds encrypted strings, the other is plain and has the
 * same name plus ".unenc". Writes go through SecureEditor, which turns every primitive into text
 * and stores its ciphertext. The typed getters read that text back, decrypt it and parse it, and
 * fall back to the default and delete the key when decryption or parsing fails. Before that, a
 * getter that finds the key missing from the encrypted file pulls any value found in the plain
 * file across and stores it encrypted. MigratingPreferences, reached through migratingPreferences,
 * moves keys the other way as they are read, from the encrypted file into the plain one.
 */
package com.prilavik.one.utils

import android.content.Context
import android.content.SharedPreferences
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.PrilavikOne
import com.prilavik.one.config.PreferencesConfig
import java.security.GeneralSecurityException

/**
 * A [SharedPreferences] implementation that automatically
 * encrypts and decrypts values that are stored or retrieved.
 */
@Suppress("TooManyFunctions", "MaxLineLength")
object SecurePreferences : SharedPreferences {

    /**
     * Log tag passed with every CrashLogger warning and error raised in this object.
     */
    private const val ERROR_TAG = "SecurePreferences"

    /**
     * Encrypted shared preferences.
     */
    private val encPreferences: SharedPreferences =
        PrilavikOne.instance.getSharedPreferences(PreferencesConfig.PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Unecrypted shared preferences.
     */
    private val unencPreferences: SharedPreferences =
        PrilavikOne.instance.getSharedPreferences(
            "${PreferencesConfig.PREFERENCES_NAME}.unenc",
            Context.MODE_PRIVATE
        )

    /**
     * An editor that will handle encryption
     * of values as they're set.
     */
    private class SecureEditor : SharedPreferences.Editor {
        /**
         * The editor that handles the actual storing of the key-value pairs.
         */
        private val delegate = encPreferences.edit()

        /**
         * Encrypts [value] and puts it in the underlying delegate editor.
         *
         * For simplicity, any value that is stored with this handler
         * will be converted to string using [toString] prior to being encrypted.
         *
         * @param key The key to map the encrypted [value].
         * @param value The value to encrypt and store with the [key].
         */
        private fun putEncrypted(key: String, value: Any): SharedPreferences.Editor =
            apply { delegate.putString(key, value.toString().encrypt()) }

        // Each edit() call builds a new SecureEditor with its own delegate editor, so changes made
        // on one instance reach the encrypted file only when that instance's apply or commit runs.
        // Android's apply updates the in-memory values at once and writes to disk in the
        // background.
        override fun apply() {
            delegate.apply()
        }

        // Clears only the encrypted file; the plain file is untouched. The block returns this
        // editor rather than the delegate, so chained puts are still encrypted.
        override fun clear(): SharedPreferences.Editor = apply {
            delegate.clear()
        }

        // Returns the delegate's synchronous result: true when the encrypted file was written.
        override fun commit(): Boolean = delegate.commit()

        // Stored as encrypted text: true becomes the ciphertext of "true", which getBoolean later
        // parses with toBoolean. If encryption fails, encrypt yields null, and under the Android
        // editor contract putting a null string removes the key.
        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor =
            putEncrypted(key, value)

        // 1.5f is stored as the ciphertext of "1.5".
        override fun putFloat(key: String, value: Float): SharedPreferences.Editor =
            putEncrypted(key, value)

        // 42 is stored as the ciphertext of "42".
        override fun putInt(key: String, value: Int): SharedPreferences.Editor =
            putEncrypted(key, value)

        // 9000000000L is stored as the ciphertext of "9000000000".
        override fun putLong(key: String, value: Long): SharedPreferences.Editor =
            putEncrypted(key, value)

        // Unlike the primitive puts, the String is encrypted as it is, with no toString step. A
        // null result, including one from failed encryption, makes putString remove the key.
        override fun putString(key: String, value: String?): SharedPreferences.Editor =
            apply { delegate.putString(key, value.encrypt()) }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor =
            if (values == null) {
                // A null set is passed straight through, which removes the key on an Android
                // editor.
                apply { delegate.putStringSet(key, values) }
            } else {
                // Each member is encrypted separately, so the stored set holds one ciphertext per
                // entry. Members whose encryption fails become null and collapse into a single
                // null entry.
                val encrypted = HashSet<String?>(values.size).apply {
                    values.forEach { add(it.encrypt()) }
                }

                apply { delegate.putStringSet(key, encrypted) }
            }

        // Removes the key from the encrypted file only.
        override fun remove(key: String): SharedPreferences.Editor = apply {
            delegate.remove(key)
        }
    }

    /**
     * Utility for moving values that have been stored in an encrypted
     * fashion to a non-encrypted state without breaking everything.
     */
    private object MigratingPreferences : SharedPreferences {

        /**
         * Checks both files. When the SecurePreferences getters call this, they have already found
         * that the encrypted file lacks the key, so a true result means the value is in the plain
         * file.
         */
        override fun contains(key: String): Boolean =
            unencPreferences.contains(key) || encPreferences.contains(key)

        /**
         * Writes through this editor land in the plain file without encryption.
         */
        override fun edit(): SharedPreferences.Editor =
            unencPreferences.edit()

        /**
         * Lists only the plain file, so values not yet moved out of the encrypted file are
         * missing.
         */
        override fun getAll(): MutableMap<String, *> =
            unencPreferences.all

        /**
         * Moves a key only when the plain file lacks it and the encrypted file has it. For
         * example, the ciphertext of "true" is read, removed from the encrypted file, decrypted
         * and put as Boolean true in the plain file, and then read back from there.
         */
        override fun getBoolean(key: String, defValue: Boolean): Boolean {
            if (!unencPreferences.contains(key) && encPreferences.contains(key)) {
                edit().also { editor ->
                    try {
                        // If the stored value is not a String, this throws before anything is
                        // removed, and the editor is applied with no changes.
                        val oldValue = encPreferences.getString(key, null)

                        // The encrypted copy is removed before decrypting. A decrypt or parse
                        // failure below therefore leaves the key in neither file, and the default
                        // is returned.
                        encPreferences.edit()
                            .remove(key)
                            .apply()

                        // toBoolean gives true only for "true" in any letter case; any other text
                        // stores false.
                        oldValue.decrypt()?.also {
                            editor.putBoolean(key, it.toBoolean())
                        }
                    } catch (expected: Exception) {
                        // Any failure is logged and swallowed, and the read that follows still
                        // runs.
                        CrashLogger.warn(
                            "There was an error trying to move value for " +
                                "$key from encrypted to unencrypted.",
                            expected,
                            ERROR_TAG
                        )
                    } finally {
                        // Applied in finally so that a successful put is saved. Because apply
                        // updates memory at once, the return statement's read sees the moved
                        // value.
                        editor.apply()
                    }
                }
            }

            return unencPreferences.getBoolean(key, defValue)
        }

        /**
         * Same move as getBoolean, parsed with toFloat. Text that is not a number throws
         * NumberFormatException, which the catch logs.
         */
        override fun getFloat(key: String, defValue: Float): Float {
            if (!unencPreferences.contains(key) && encPreferences.contains(key)) {
                edit().also { editor ->
                    try {
                        val oldValue = encPreferences.getString(key, null)

                        encPreferences.edit()
                            .remove(key)
                            .apply()

                        oldValue.decrypt()?.also {
                            editor.putFloat(key, it.toFloat())
                        }
                    } catch (expected: Exception) {
                        CrashLogger.warn(
                            "There was an error trying to move value for " +
                                "$key from encrypted to unencrypted.",
                            expected,
                            ERROR_TAG
                        )
                    } finally {
                        editor.apply()
                    }
                }
            }

            return unencPreferences.getFloat(key, defValue)
        }

        /**
         * Same move, parsed with toInt: "42" becomes 42, while "4.2" fails and leaves the key in
         * neither file.
         */
        override fun getInt(key: String, defValue: Int): Int {
            if (!unencPreferences.contains(key) && encPreferences.contains(key)) {
                edit().also { editor ->
                    try {
                        val oldValue = encPreferences.getString(key, null)

                        encPreferences.edit()
                            .remove(key)
                            .apply()

                        oldValue.decrypt()?.also {
                            editor.putInt(key, it.toInt())
                        }
                    } catch (expected: Exception) {
                        CrashLogger.warn(
                            "There was an error trying to move value for " +
                                "$key from encrypted to unencrypted.",
                            expected,
                            ERROR_TAG
                        )
                    } finally {
                        editor.apply()
                    }
                }
            }

            return unencPreferences.getInt(key, defValue)
        }

        /**
         * Same move, parsed with toLong.
         */
        override fun getLong(key: String, defValue: Long): Long {
            if (!unencPreferences.contains(key) && encPreferences.contains(key)) {
                edit().also { editor ->
                    try {
                        val oldValue = encPreferences.getString(key, null)

                        encPreferences.edit()
                            .remove(key)
                            .apply()

                        oldValue.decrypt()?.also {
                            editor.putLong(key, it.toLong())
                        }
                    } catch (expected: Exception) {
                        CrashLogger.warn(
                            "There was an error trying to move value for " +
                                "$key from encrypted to unencrypted.",
                            expected,
                            ERROR_TAG
                        )
                    } finally {
                        editor.apply()
                    }
                }
            }

            return unencPreferences.getLong(key, defValue)
        }

        /**
         * Same move without parsing. A null decrypt result skips the put, so the default is
         * returned.
         */
        override fun getString(key: String, defValue: String?): String? {
            if (!unencPreferences.contains(key) && encPreferences.contains(key)) {
                edit().also { editor ->
                    try {
                        val oldValue = encPreferences.getString(key, null)

                        encPreferences.edit()
                            .remove(key)
                            .apply()

                        oldValue.decrypt()?.also {
                            editor.putString(key, it)
                        }
                    } catch (expected: Exception) {
                        CrashLogger.warn(
                            "There was an error trying to move value for " +
                                "$key from encrypted to unencrypted.",
                            expected,
                            ERROR_TAG
                        )
                    } finally {
                        editor.apply()
                    }
                }
            }

            return unencPreferences.getString(key, defValue)
        }

        /**
         * String sets are read only from the plain file and are never moved, so a set held only in
         * the encrypted file returns defValues.
         */
        override fun getStringSet(key: String?, defValues: MutableSet<String>?): Set<String>? =
            unencPreferences.getStringSet(key, defValues)

        /**
         * Listeners hear only changes to the plain file.
         */
        override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
            unencPreferences.registerOnSharedPreferenceChangeListener(listener)

        override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
            unencPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * A [MigratingPreferences] instance that handles
     * information from encrypted to unencrypted storage.
     */
    val migratingPreferences: SharedPreferences
        get() = MigratingPreferences

    /**
     * Encrypts this string and returns the resulting
     * [String], or null if encryption is unsuccessful.
     */
    private fun String?.encrypt(): String? = try {
        // Failures are logged and turned into null instead of being thrown, so a put never throws
        // because of encryption.
        CipherTools.encryptString(this)
    } catch (err: Exception) {
        CrashLogger.error("Encryption failed.", err, ERROR_TAG)
        null
    }

    /**
     * Decrypts this string and returns the resulting [String], or null if
     * this string is null. Throws [GeneralSecurityException] if decryption fails.
     */
    private fun String?.decrypt(): String? = try {
        // A null receiver skips CipherTools and yields null, which the getters treat as a missing
        // value.
        this?.let { CipherTools.decryptString(it) }
    } catch (err: Exception) {
        CrashLogger.error("Decryption failed.", err, ERROR_TAG)
        // Every failure is rethrown as GeneralSecurityException so that callers catch one type.
        // Only the message is carried over; the original exception is logged here.
        throw GeneralSecurityException(err.message)
    }

    /**
     * Every value comes back as a decrypted String, whatever type it was put with, except string
     * sets, which come back as sets of decrypted Strings. For example, an Int 42 is returned as "42".
     */
    override fun getAll(): MutableMap<String, *> {
        val encryptedItems = encPreferences.all
        // Sized to the stored entry count; keys that fail to decrypt get no entry.
        val decryptedItems = HashMap<String, Any?>(encryptedItems.size)
        // Values that fail to decrypt are removed from storage and left out of the result.
        for ((key, value) in encryptedItems) {
            try {
                // String sets are decrypted entry by entry. Other non-string entries are turned
                // into text first; that text will not decrypt, so such entries are removed.
                decryptedItems[key] = if (value is Set<*>) {
                    // A single member that fails to decrypt drops the whole set. The rest keep the
                    // stored set's iteration order.
                    value.mapTo(LinkedHashSet<String?>()) { it?.toString().decrypt() }
                } else {
                    value?.toString().decrypt()
                }
            } catch (exception: GeneralSecurityException) {
                CrashLogger.error(
                    "Error decrypting stored value for $key",
                    exception,
                    ERROR_TAG
                )
                // The removal goes through SecureEditor, so only the encrypted file changes.
                edit().remove(key).apply()
            }
        }
        return decryptedItems
    }

    /**
     * This step runs only when the encrypted file lacks the key. A value found in the plain file
     * is read there (MigratingPreferences skips its own move, since the encrypted file lacks the
     * key), removed from the plain file and stored encrypted. For example, a plain true becomes
     * the ciphertext of "true", and apply makes it visible to the read below.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        if (!encPreferences.contains(key)) {
            // MigratingPreferences moves keys the other way, so the file that holds a key depends
            // on which of the two objects last read it.
            MigratingPreferences.also { migrating ->
                if (migrating.contains(key)) {
                    val oldValue = migrating.getBoolean(key, defValue)

                    migrating.edit()
                        .remove(key)
                        .apply()

                    edit().putBoolean(key, oldValue).apply()
                }
            }
        }

        // Normal path: decrypt the stored text and parse it. A null result from decrypt gives
        // defValue.
        return try {
            encPreferences.getString(key, null)?.run {
                decrypt()?.toBoolean() ?: defValue
            } ?: defValue
        } catch (expected: Exception) {
            // Reached when getString throws because the stored value is not a String, or when
            // decryption fails. A raw Boolean is read directly and stored again encrypted, so a
            // raw false becomes the ciphertext of "false". If the value is a String that failed,
            // getBoolean throws ClassCastException and the key is deleted.
            try {
                encPreferences.getBoolean(key, defValue).also {
                    edit().putBoolean(key, it).apply()
                }
            } catch (exception: ClassCastException) {
                CrashLogger.warn(
                    "Stored value for $key couldn't be parsed to a Boolean.",
                    exception,
                    ERROR_TAG
                )
                edit().remove(key).apply()
                defValue
            }
        }
    }

    override fun getFloat(key: String, defValue: Float): Float {
        if (!encPreferences.contains(key)) {
            MigratingPreferences.also { migrating ->
                if (migrating.contains(key)) {
                    val oldValue = migrating.getFloat(key, defValue)

                    migrating.edit()
                        .remove(key)
                        .apply()

                    edit().putFloat(key, oldValue).apply()
                }
            }
        }

        // Parsing can also fail here. If the decrypted text is "abc", toFloat throws, and the raw
        // getFloat then meets a String and throws ClassCastException. The key is removed and
        // defValue is returned.
        return try {
            encPreferences.getString(key, null)?.run {
                decrypt()?.toFloat() ?: defValue
            } ?: defValue
        } catch (expected: Exception) {
            try {
                encPreferences.getFloat(key, defValue).also {
                    edit().putFloat(key, it).apply()
                }
            } catch (exception: ClassCastException) {
                CrashLogger.warn(
                    "Stored value for $key couldn't be parsed to a Float.",
                    exception,
                    ERROR_TAG
                )
                edit().remove(key).apply()
                defValue
            }
        }
    }

    override fun getInt(key: String, defValue: Int): Int {
        if (!encPreferences.contains(key)) {
            MigratingPreferences.also { migrating ->
                if (migrating.contains(key)) {
                    val oldValue = migrating.getInt(key, defValue)

                    migrating.edit()
                        .remove(key)
                        .apply()

                    edit().putInt(key, oldValue).apply()
                }
            }
        }

        // Decrypted "42" returns 42. For "42.0", toInt throws, and because the raw value is a
        // String, the key is deleted.
        return try {
            encPreferences.getString(key, null)?.run {
                decrypt()?.toInt() ?: defValue
            } ?: defValue
        } catch (expected: Exception) {
            try {
                encPreferences.getInt(key, defValue).also {
                    edit().putInt(key, it).apply()
                }
            } catch (exception: ClassCastException) {
                CrashLogger.warn(
                    "Stored value for $key couldn't be parsed to an Integer.",
                    exception,
                    ERROR_TAG
                )
                edit().remove(key).apply()
                defValue
            }
        }
    }

    override fun getLong(key: String, defValue: Long): Long {
        if (!encPreferences.contains(key)) {
            MigratingPreferences.also { migrating ->
                if (migrating.contains(key)) {
                    val oldValue = migrating.getLong(key, defValue)

                    migrating.edit()
                        .remove(key)
                        .apply()

                    edit().putLong(key, oldValue).apply()
                }
            }
        }

        // A raw Int stored under the key is not widened: getLong throws ClassCastException, so the
        // key is deleted and defValue is returned.
        return try {
            encPreferences.getString(key, null)?.run {
                decrypt()?.toLong() ?: defValue
            } ?: defValue
        } catch (expected: Exception) {
            try {
                encPreferences.getLong(key, defValue).also {
                    edit().putLong(key, it).apply()
                }
            } catch (exception: ClassCastException) {
                CrashLogger.warn(
                    "Stored value for $key couldn't be parsed to a Long.",
                    exception,
                    ERROR_TAG
                )
                edit().remove(key).apply()
                defValue
            }
        }
    }

    override fun getString(key: String, defValue: String?): String? {
        if (!encPreferences.contains(key)) {
            MigratingPreferences.also { migrating ->
                if (migrating.contains(key)) {
                    val oldValue = migrating.getString(key, defValue)

                    migrating.edit()
                        .remove(key)
                        .apply()

                    // A null from the plain file is not stored again, so nothing is written and
                    // the default below is returned.
                    oldValue?.also {
                        edit().putString(key, it).apply()
                    }
                }
            }
        }

        // The inner return exits getString directly, so the trailing ?: defValue applies only when
        // the encrypted file holds no string for the key. A decryption failure deletes the key.
        return encPreferences.getString(key, null)?.run {
            return try {
                decrypt()
            } catch (exception: GeneralSecurityException) {
                CrashLogger.error(
                    "Error decrypting stored value for $key",
                    exception,
                    ERROR_TAG
                )
                edit().remove(key).apply()
                defValue
            }
        } ?: defValue
    }

    /**
     * Sets are never moved from the plain file. If one member fails to decrypt, the whole key is
     * deleted and defValues is returned.
     */
    override fun getStringSet(key: String, defValues: MutableSet<String?>?): MutableSet<String?>? {
        return encPreferences.getStringSet(key, null)?.run {
            try {
                mapTo(LinkedHashSet<String?>()) { it.decrypt() }
            } catch (exception: GeneralSecurityException) {
                CrashLogger.error(
                    "Error decrypting stored value for $key",
                    exception,
                    ERROR_TAG
                )
                edit().remove(key).apply()
                defValues
            }
        } ?: defValues
    }

    /**
     * Checks only the encrypted file, so a key still waiting in the plain file reports false until
     * a typed getter moves it.
     */
    override fun contains(key: String): Boolean =
        encPreferences.contains(key)

    /**
     * Each call returns a new editor, so the puts and the apply or commit must use the same
     * instance.
     */
    override fun edit(): SharedPreferences.Editor =
        SecureEditor()

    /**
     * Listeners are registered on the encrypted file, so the preferences object passed to them
     * returns ciphertext, not decrypted values.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        encPreferences.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        encPreferences.unregisterOnSharedPreferenceChangeListener(listener)
}
