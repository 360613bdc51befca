package com.prilavik.one.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.prilavik.one.audio.services.ResourceIdResolver

/**
 * Object that has methods for manipulation of app logos
 */
object AppIconManager {

    /**
     * Method for changing launcher icon resource between default and employer oriented logos
     */
    private fun showIconChangeAlert(context: Context, oldSuffix: String, packageSuffix: String) {
        CrashLogger.instance.info("App icon change started", null, "AppLauncherUtil")
        // Passed to the Got it listener, which records that the icon prompt has been seen.
        val pref = SecurePreferences.migratingPreferences
        CrashLogger.instance.info(
            "Status before start: PackageSuffix: $packageSuffix",
            null,
            "AppLauncherUtil"
        )
        try {
            CrashLogger.instance.info("Displaying alert", null, "AppLauncherUtil")
            // The aliases are switched only when Got it is pressed in this second alert.
            // Dismissing it without pressing the button leaves both aliases unchanged.
            AlertDialog.Builder(context).setTitle(R.string.AppIcon_Title)
                .setMessage(R.string.AppIcon_WhatToDo).setPositiveButton(
                    R.string.GotIt,
                    GotItClickListener(pref, context, packageSuffix, oldSuffix)
                ).create().show()
        } catch (e: Exception) {
            CrashLogger.instance.error("couldn't change app alias", e)
        }

        CrashLogger.instance.info(
            "Alert not displayed, Icon already changed",
            null,
            "AppLauncherUtil"
        )
    }

    /**
     * Method for displaying AlertDialog, informing user about changing icon between the employer
     * oriented one and the default one.
     * @param context: Activity from which method is called
     * @param forceShow: flag that shows whether dialog should be displayed even if user
     * has already seen it once and pressed 'later'
     */
    fun askToChangeIcon(context: Context, forceShow: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        // build flavor check, both sides are compile-time constants
        if ("one" != "one") {
            return
        }

        val sharedPreferences = SecurePreferences.migratingPreferences
        val isShownAlert =
            sharedPreferences.getBoolean("PREF_KEY_NOTIFIED_CHANGE_ICON", false)
        CrashLogger.instance.info("Asking user to change icon", null, "AppLauncherUtil")
        val isLauncherIconChanged = isLauncherIconEnabled(context)
        val oldSuffix: String
        val packageSuffix: String
        // Without a brand prefix there is no employer alias to switch to. In that case no dialog
        // is shown and the callback is never invoked.
        val prefix = ResourceIdResolver.getBrandPrefix() ?: return

        val dialogMessage: String

        val customView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_app_update, null)

        //offer the default icon
        if (isLauncherIconChanged) {
            customView.findViewById<ImageView>(R.id.leftImage)?.setImageResource(ResourceIdResolver.getLauncherIconResId())
            customView.findViewById<ImageView>(R.id.rightImage)?.setImageResource(R.drawable.oneLogo)
            oldSuffix = prefix
            packageSuffix = "one"
            dialogMessage = context.getString(R.string.AppIcon_ChangeYourAppIconQuestion)
        } else {
            //show Customer's Icon
            customView.findViewById<ImageView>(R.id.leftImage)?.setImageResource(R.drawable.oneLogo)
            customView.findViewById<ImageView>(R.id.rightImage)?.setImageResource(ResourceIdResolver.getLauncherIconResId())
            oldSuffix = "one"
            packageSuffix = prefix
            // A forced prompt leaves out the hint about the settings screen.
            dialogMessage = if (forceShow) {
                context.getString(R.string.AppIcon_ChangeYourAppIconToEmployerIconQuestion)
            } else {
                context.getString(R.string.AppIcon_ChangeYourAppIconToEmployerIconQuestion) + ".\n\n" +
                        context.getString(R.string.AppIcon_YouCanModifyYourChoiceInSettingsScreen)
            }
        }

        // The prompt shows once unless forced. The seen flag is set by Got it, and by Later only
        // when the prompt was not forced.
        if ((!isShownAlert) || forceShow) {
            AlertDialog.Builder(context).setTitle(R.string.AppIcon_Title)
                .setMessage(dialogMessage).setView(customView)
                .setPositiveButton(R.string.Update) { _, _ ->
                showIconChangeAlert(context, oldSuffix, packageSuffix)
                // The callback receives the icon state being switched to. It runs before the
                // confirmation alert is answered.
                callback?.invoke(!isLauncherIconChanged)
            }.setNegativeButton(R.string.Later,
                LaterClickListener(forceShow, sharedPreferences, callback, isLauncherIconChanged)
            ).create().show()
        }
    }

    /**
     * Whether an employer package suffix is available.
     */
    fun hasEmployerPackageSuffix(): Boolean {
        return ResourceIdResolver.getBrandPrefix() != null
    }

    /**
     * Whether the launcher alias for the employer package suffix is enabled.
     */
    fun isLauncherIconEnabled(context: Context): Boolean {
        // The alias name is built from the brand prefix. An unknown component makes
        // getComponentEnabledSetting throw, and that is reported as not enabled.
        val activityClassName = "com.prilavik.one.login.view.ui.LoginActivity_${ResourceIdResolver.getBrandPrefix()}"
        return try {
            // Only an explicit ENABLED counts. The manifest default,
            // COMPONENT_ENABLED_STATE_DEFAULT, reads as false here.
            context.packageManager.getComponentEnabledSetting(
                ComponentName(context, activityClassName)
            ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } catch (e: Exception) {
            CrashLogger.instance.info("launcher icon for $activityClassName is not present", null, "AppLauncherUtil")
            false
        }
    }
}
