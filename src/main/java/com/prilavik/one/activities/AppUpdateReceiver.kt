/*
 * Handles each broadcast it receives by having AppIconManager ask, with the receiving context, to
 * change the app icon.
 */
package com.prilavik.one.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.prilavik.one.utils.AppIconManager

class AppUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val appIconManager = AppIconManager
        appIconManager.askToChangeIcon(context)
    }
}
