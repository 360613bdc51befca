/*
 * Keeps three push notification switches (comments on my card, chat messages, mentions) cached in
 * preferences and in step with the server. refresh reads all three booleans from one server
 * response and stores them. Each toggle sends a single value to that source's subscription key and
 * stores it locally only when the request succeeds. The getters only read the cached values and
 * fall back to false until something has been stored.
 */
package com.prilavik.one.content

import android.content.SharedPreferences
import androidx.core.content.edit
import com.briribex.one.common.IOneLogger
import com.briribex.one.common.PushNotificationSettings
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.profile.models.R
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.utils.SecurePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import org.json.JSONException
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * CoroutineScope is delegated to GlobalScope, so coroutines launched on this object are not bound
 * to any lifecycle.
 */
class PushNotificationSettingsImpl(di: DI) : PushNotificationSettings, DIAware, CoroutineScope by GlobalScope {
    override val di: DI = di

    private val logger: IOneLogger by instance()

    private val prefs: SharedPreferences = SecurePreferences.migratingPreferences

    override suspend fun refresh() {
        val key = "profile/subscribed/2"
        // Any result other than a JsonObjectResult shows an update error toast and leaves the
        // stored values as they were.
        when (val result = HttpHelper.post(key)) {
            is JsonObjectResult -> {
                try {
                    // getBoolean throws JSONException when the field is missing or not a boolean,
                    // so the comment and chat flags are required, while optBoolean lets an absent
                    // Mention field read as false.
                    val commentsOnMyCardEnabled = result.data.getBoolean(CommentSource.CommentOnMyCard.name)
                    val chatMessageEnabled = result.data.getBoolean(CommentSource.ChatMessage.name)
                    val mentionEnabled = result.data.optBoolean(CommentSource.Mention.name)

                    // save it
                    saveCommentsSetting(commentsOnMyCardEnabled)
                    // All three fields are read before anything is written, so a parse failure
                    // stores none of them.
                    saveChatSetting(chatMessageEnabled)
                    saveMentionSetting(mentionEnabled)

                    prefs.edit()
                        .putBoolean(PREF_KEY_PUSH_SETTINGS_COMMENTS, commentsOnMyCardEnabled)
                        .putBoolean(PREF_KEY_PUSH_SETTINGS_CHAT, chatMessageEnabled)
                        .putBoolean(PREF_KEY_PUSH_SETTINGS_MENTION, mentionEnabled)
                        .apply()
                } catch (e: JSONException) {
                    // The exception is only logged and no toast is shown, unlike the non-JSON
                    // result branch.
                    logger.error("Error while trying to parse chat/comment push settings", e)
                }
            }
            else -> {
                MessageDispatcher.showToastResource(R.string.PushNotifications_Update_Error)
            }
        }
    }

    override fun isChatMessageEnabled(): Boolean {
        return prefs.getBoolean(PREF_KEY_PUSH_SETTINGS_CHAT, false)
    }

    override suspend fun toggleCommentOnMyCard(value: Boolean) {
        // Only a true result stores the new value, so after a failed request the cached switch
        // keeps its previous state.
        when (togglePushNotification(commentOnMyCardKey, value)) {
            true -> {
                saveCommentsSetting(value)
            }
            else -> {
            }
        }
    }

    override suspend fun toggleChatMessage(value: Boolean) {
        when (togglePushNotification(chatMessageKey, value)) {
            true -> {
                saveChatSetting(value)
            }
            else -> {
            }
        }
    }

    override suspend fun toggleMention(value: Boolean) {
        when (togglePushNotification(mentionKey, value)) {
            true -> {
                saveMentionSetting(value)
            }
            else -> {
            }
        }
    }

    override fun isCommentOnMyCardEnabled(): Boolean {
        return prefs.getBoolean(PREF_KEY_PUSH_SETTINGS_COMMENTS, false)
    }

    override fun isMentionEnabled(): Boolean {
        return prefs.getBoolean(PREF_KEY_PUSH_SETTINGS_MENTION, false)
    }

    private fun saveChatSetting(value: Boolean) {
        prefs.edit {
            putBoolean(PREF_KEY_PUSH_SETTINGS_CHAT, value)
        }
    }

    private fun saveCommentsSetting(value: Boolean) {
        prefs.edit {
            putBoolean(PREF_KEY_PUSH_SETTINGS_COMMENTS, value)
        }
    }

    private fun saveMentionSetting(value: Boolean) {
        prefs.edit {
            putBoolean(PREF_KEY_PUSH_SETTINGS_MENTION, value)
        }
    }

    /**
     * Sends the boolean as the string "true" or "false" to the given path, and returns true only
     * for a non-null response whose isSuccessful is true.
     */
    private suspend fun togglePushNotification (key: String, value: Boolean): Boolean {
        val valueString = value.toString()
        val result = HttpHelper.delete(key, valueString)
        result.response.run {
            // Equivalent to this != null && this.isSuccessful, so a missing response counts as a
            // failure.
            val success = !(this == null || !this.isSuccessful)

            if (!success) {
                logger.error("Error while trying to set push settings $key")
                // do not show error messages when we support offline client
                if (!StartupDataManager.isOfflineClientSupport) {
                    MessageDispatcher.showToastResource(R.string.PushNotificationsSet_Error)
                }
            }
            // This debug line is written whether or not the request succeeded.
            logger.debug("Update push settings ($key) complete")
            return success
        }
    }

    companion object {
        /**
         * These fully qualified names are the preference keys that both refresh and the per-switch
         * save methods write.
         */
        private const val PREF_KEY_PUSH_SETTINGS_COMMENTS = "com.prilavik.one.PREF_KEY_PUSH_SETTINGS_COMMENTS"
        private const val PREF_KEY_PUSH_SETTINGS_CHAT = "com.prilavik.one.PREF_KEY_PUSH_SETTINGS_CHAT"
        private const val PREF_KEY_PUSH_SETTINGS_MENTION = "com.prilavik.one.PREF_KEY_PUSH_SETTINGS_MENTION"
    }
}
