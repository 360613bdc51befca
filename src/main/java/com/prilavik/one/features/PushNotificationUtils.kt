/*
 * Keeps the device's push subscription on the backend in step with an on/off flag stored on the
 * device. The registration token comes from FirebaseInstanceId and is cached in preferences
 * together with the app version code and a refresh timestamp; a version change makes the cached
 * token stale. togglePushNotifications is the one path that contacts the server: it resolves a
 * token, builds a JSON body and calls HttpHelper only while the security token is valid. It then
 * updates isPushEnabled, telemetry and toasts from the result, and the public suspend functions
 * lead into it or into clearing preferences.
 */
package com.prilavik.one.features

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.iid.FirebaseInstanceId
import com.briribex.one.common.SyncController
import com.briribex.one.common.http.BoolResult
import com.briribex.one.common.http.HttpService
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Notifications
import com.briribex.one.shared.telemetry.Telemetry
import com.prilavik.one.PrilavikOne
import com.prilavik.one.audio.services.ResourceIdResolver
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.utils.SecurePreferences
import com.prilavik.one.utils.ValidityState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

class PushNotificationUtils(override val di: DI) : SyncController, DIAware {

    private val prefs = SecurePreferences.migratingPreferences
    private val broadcastManager = LocalBroadcastManager.getInstance(PrilavikOne.instance)
    private val telemetry by instance<Telemetry>()
    /**
     * Every assignment goes through this setValue, so each one also writes the flag to
     * preferences, including the restore on failure below; LiveData.setValue must run on the main
     * thread.
     */
    override val isPushEnabled: LiveData<Boolean> = object : MutableLiveData<Boolean>() {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            prefs.edit().putBoolean(PREF_KEY_PUSHNOTIFY, value == true).apply()
        }
    }.also {
        // postValue defers the initial value to the main thread, so value stays null until that
        // update runs; the update goes through the overridden setValue and writes the same flag
        // back.
        it.postValue(prefs.getBoolean(PREF_KEY_PUSHNOTIFY, false))
    }

    /**
     * NameNotFoundException is rethrown as an unchecked RuntimeException, so the getters and
     * saveRegistrationId below can throw here.
     */
    private val appVersionCode: Int
        get() {
            return try {
                PrilavikOne.instance.packageManager.getPackageInfo(PrilavikOne.instance.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException("Could not get package name: $e")
            }

        }

    private val storedRegistrationId: String?
        get() {
            val registrationId = prefs.getString(PROPERTY_REG_ID, null)
            if (registrationId == null) {
                CrashLogger.instance.info("FCM registration token not found in preferences.")
                return null
            }
            // Int.MIN_VALUE as the default means a token saved without a version always counts as
            // stale.
            val registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Int.MIN_VALUE)
            val currentVersion = appVersionCode
            if (registeredVersion != currentVersion) {
                CrashLogger.instance.info("FCM - App version changed.")
                return null
            }
            return registrationId
        }

    /**
     * With no stored timestamp the default 0 makes this true; a stamp taken at time T expires once
     * now passes T plus 43,200,000 ms.
     */
    private val isTokenExpired: Boolean
        get() {
            val tokenTime = prefs.getLong(PREF_KEY_REFRESH_TOKEN, 0)
            val now = System.currentTimeMillis()
            return now > tokenTime + ONE_DAY_IN_MILLIS/2 //Refresh token every 12 hours
        }

    private fun saveRegistrationId(id: String) {
        val appVersion = appVersionCode
        CrashLogger.instance.info("Saving FCM regId on app version $appVersion")
        val editor = prefs.edit()
        editor.putString(PROPERTY_REG_ID, id)
        editor.putInt(PROPERTY_APP_VERSION, appVersion)
        editor.apply()
    }

    /**
     * Unsubscribes silently on the main thread first, because togglePushNotifications assigns
     * LiveData values, then removes every stored push key.
     */
    override suspend fun clearPushInfo() {
        withContext(Dispatchers.Main) {
            togglePushNotifications(false, forceRefresh = false, silent = true)
        }
        prefs.edit {
            remove(PREF_KEY_PUSHNOTIFY)
            remove(PREF_KEY_PUSH_NOTIFY_WAS_ANSWERED)
            remove(PROPERTY_APP_VERSION)
            remove(PREF_KEY_REFRESH_TOKEN)
            remove(PROPERTY_REG_ID)
        }
    }

    /**
     * Removing the timestamp makes isTokenExpired true, so the next refreshPushNotificationToken
     * call while push is enabled forces a server refresh.
     */
    override fun reset() {
        prefs.edit { remove(PREF_KEY_REFRESH_TOKEN) }
        broadcastManager.sendBroadcast(Intent("com.prilavik.one.NEEDS_PUSH_TOKEN_REFRESH"))
    }

    /**
     * True until setRunning records an answer; clearPushInfo removes that marker again.
     */
    override val isDataReady: Boolean
        get() = !prefs.contains(PREF_KEY_PUSH_NOTIFY_WAS_ANSWERED)

    override suspend fun setEnabled(enabled: Boolean) {
        togglePushNotifications(enabled, forceRefresh = false)
    }

    /**
     * Does nothing when push is off, when the flag has not loaded yet and is still null, or when
     * the last refresh is under 12 hours old.
     */
    override suspend fun refreshPushNotificationToken() {
        if (isPushEnabled.value == true) {
            if (isTokenExpired) {
                togglePushNotifications(true, forceRefresh = true)
            }
        }
    }

    /**
     * The answer is recorded before the network call, so the marker stays even if subscribing
     * fails.
     */
    override suspend fun setRunning(running: Boolean) {
        prefs.edit {
            putBoolean(PREF_KEY_PUSH_NOTIFY_WAS_ANSWERED, true)
        }
        setEnabled(running)
    }

    /**
     * Gets current token from FCM and saves it to prefs.
     * @param saveOnly only save to prefs. For normal use set this param to false
     * @return fcm token
     */
    private suspend fun refreshToken(saveOnly: Boolean): String? {
        // Read before the new token is fetched so that the two can be compared.
        val regId = storedRegistrationId
        val token = FirebaseInstanceId.getInstance().token
        // The timestamp is written even when FCM returns a null token, which delays the next
        // forced refresh by 12 hours.
        prefs.edit {
            putLong(PREF_KEY_REFRESH_TOKEN, System.currentTimeMillis())
        }
        token?.let {
            if (it != regId) {
                (CrashLogger.instance).debug("FCM registered.")
                saveRegistrationId(it)
                if (!saveOnly && regId != null && isPushEnabled.value == true) // only if we were registered previously
                    refreshPushNotificationToken()
            }
        }
        return token
    }

    /**
     * Sends subscribe, unsubscribe or refresh for the current token. When forceRefresh is true
     * only the server is updated and isPushEnabled is left as it is; silent turns off toasts and
     * is passed on as silentOnTimeout.
     */
    @SuppressLint("HardwareIds")
    private suspend fun togglePushNotifications(enable: Boolean, forceRefresh: Boolean, silent: Boolean = false) {

        var token = storedRegistrationId

        // A missing, version-stale or forced token is fetched again; saveOnly true keeps
        // refreshToken from calling refreshPushNotificationToken.
        if (token == null || forceRefresh) {
            token = refreshToken(true)
        }

        val androidId = Settings.Secure.getString(PrilavikOne.instance.contentResolver, Settings.Secure.ANDROID_ID)
        // The body is built by concatenation, so a null token or Android ID appears in it as the
        // text null; deviceType is always sent as the string 1.
        val data = "{\"token\":\"" + token +
            "\",\"deviceType\":\"" + 1 +
            "\",\"deviceId\":\"" + androidId +
            "\",\"brand\":\"" + PrilavikOne.instance.getString(ResourceIdResolver.getPushBrandResId()) +
            "\"}"
        val result = withContext(Dispatchers.Default) {
            // Without a valid security token no request is made and result is null, which leads
            // into the failure branch below.
            if (SecurityTokenStore.getTokenState() == ValidityState.Valid) {
                if (!enable) {
                    //Unsubscribe
                    HttpHelper.delete("UnSubscribeFromPush", data, HttpService.ApiVersion.OLD, silentOnTimeout = silent)
                } else {
                    // Both subscribe paths use the same HTTP call as unsubscribe and differ only
                    // in the service name.
                    val serviceName = if (forceRefresh) "RefreshToken" else "SubscribeToPush"
                    HttpHelper.delete(serviceName, data, HttpService.ApiVersion.OLD, silentOnTimeout = silent)
                }
            } else return@withContext null
        }
        (CrashLogger.instance).debug("togglePushNotifications $result", tag = "PushNotification")
        // Only a BoolResult holding true counts as success; any other result, including null, is
        // handled as a failure.
        if (result is BoolResult && result.data) {
            if (!forceRefresh) {
                val isEnabledBefore = isPushEnabled.value ?: false
                isPushEnabled.apply { (this as MutableLiveData).value = enable }
                if (enable) {
                    telemetry.track(Notifications.Enroll())
                } else {
                    telemetry.track(Notifications.Disenroll())
                }
                // A toast appears only when the flag actually changed; for example, enabling a
                // flag that is already on tracks Enroll again but shows no toast.
                if (!silent && isEnabledBefore != enable) {
                    MessageDispatcher.showToastResource(if (enable) R.string.PushNotifications_SubscribeSuccessful else R.string.PushNotifications_UnsubscribeSuccessful)
                }
            }
        } else {
            // Assigning the current value again notifies observers once more, so a switch the user
            // flipped goes back to the stored state.
            if (!silent) {
                MessageDispatcher.showToastResource(R.string.PushNotifications_Error)
            }
            // Restore the last value
            isPushEnabled.apply { (this as MutableLiveData).value = isPushEnabled.value }
        }
    }

    companion object {
        private const val PROPERTY_REG_ID = "registration_id"
        private const val PROPERTY_APP_VERSION = "appVersion"
        private const val PREF_KEY_REFRESH_TOKEN = "com.prilavik.one.REFRESH_TOKEN_TIME"
        private const val PREF_KEY_PUSHNOTIFY = "PushNotify"
        private const val PREF_KEY_PUSH_NOTIFY_WAS_ANSWERED = "PREF_KEY_PUSH_NOTIFY_WAS_ANSWERED"
        /**
         * 86,400,000 ms; isTokenExpired uses half of this value.
         */
        private const val ONE_DAY_IN_MILLIS = 24 * 60 * 60 * 1000L
    }

}
