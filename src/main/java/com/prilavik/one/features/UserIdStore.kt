/*
 * Keeps the current user id, cached in memory and in secure preferences, and exposes it as a
 * URI-encoded token; a space, for example, becomes %20.
 */
package com.prilavik.one.features

import android.net.Uri
import androidx.core.content.edit
import com.briribex.one.common.TokenStore
import com.prilavik.one.utils.SecurePreferences

object UserIdStore : TokenStore {
    override var token: String?
        get() = userId?.let { Uri.encode(it) }
        set(value) {
            userId = value
        }

    private var userId: String? = null
        @Synchronized get() {
            // While nothing is stored, each read queries preferences again.
            if (field == null) {
                // Read from persistent storage
                field = SecurePreferences.getString("com.prilavik.one.PREF_KEY_USER_ID", null)
            }

            return field
        }
        @Synchronized set(value) {
            // Remove from persistent storage if removed from memory
            SecurePreferences.edit {
                // Passing null makes SharedPreferences remove the key.
                putString("com.prilavik.one.PREF_KEY_USER_ID", value)
            }
            field = value
        }
}
