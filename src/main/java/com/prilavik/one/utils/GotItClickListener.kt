/*
 * Handles the "Got it" button of the alert from AppIconManager.showIconChangeAlert. It records
 * that the icon notice was seen, switches which LoginActivity launcher alias is enabled, resets
 * the auth step and closes the activity. Each alias name is the LoginActivity class name plus a
 * suffix, either "one" or the brand prefix.
 */
package com.prilavik.one.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.auth.AuthStateMachine

class GotItClickListener(
    private val pref: SharedPreferences,
    private val context: Context,
    private val packageSuffix: String,
    private val oldSuffix: String
) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        // askToChangeIcon reads this same key, so the prompt is not shown again unless forceShow
        // is set. Because it uses apply, the write happens asynchronously.
        val prefEditor: SharedPreferences.Editor = pref.edit()
        prefEditor.putBoolean("PREF_KEY_NOTIFIED_CHANGE_ICON", true)
        prefEditor.apply()

        val cl = CrashLogger.instance
        cl.info("AppLauncherUtil: User has seen the icon alert and pressed Got it button", null, "AppLauncherUtil")

        // Enable the chosen launcher alias and disable the old one
        context.packageManager.setComponentEnabledSetting(
            ComponentName(
                context,
                "com.prilavik.one.login.view.ui.LoginActivity_$packageSuffix"
            ),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        // The new alias is enabled before the old one is disabled, so one launcher entry stays
        // enabled between the two calls. DONT_KILL_APP keeps the process running while the
        // launcher updates.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(
                context,
                "com.prilavik.one.login.view.ui.LoginActivity_$oldSuffix"
            ),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        cl.info("Old icon removed from the menu, OldPackageSuffix: $oldSuffix", null, "AppLauncherUtil")
        cl.info("Old icon removed closing app", null, "AppLauncherUtil")
        // The context must be an Activity for the finish below.
        AuthStateMachine.resetStep()
        (context as Activity).finish()
    }
}
