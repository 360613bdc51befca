package com.prilavik.one.session

import com.prilavik.one.utils.SecurePreferences
import org.robolectric.RuntimeEnvironment

/** What the stand-in phone does at the app's process start that Robolectric leaves out. */
object Phone {
    /**
     * The phone's push registration, as Firebase's instance id handed it to the app earlier (PushNotificationUtils
     * keeps it under these keys). Firebase can't start in this build (firebase-common 19.5.0 needs firebase-components
     * 16.1.0; the class path has 16.0.0), so logout's push unsubscription finds a stored registration instead of
     * asking Firebase for one.
     */
    fun pushRegistered() {
        val app = RuntimeEnvironment.getApplication()
        SecurePreferences.migratingPreferences.edit()
            .putString("registration_id", "stand-in-fcm-registration")
            .putInt("appVersion", app.packageManager.getPackageInfo(app.packageName, 0).versionCode)
            .apply()
    }
}
