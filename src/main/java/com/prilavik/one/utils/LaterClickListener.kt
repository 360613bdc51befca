/*
 * Handles the "Later" button of askToChangeIcon's dialog and reports that the icon stays
 * unchanged.
 */
package com.prilavik.one.utils

import android.content.DialogInterface
import android.content.SharedPreferences

class LaterClickListener(
    private val forceShow: Boolean,
    private val pref: SharedPreferences,
    private val callback: ((Boolean) -> Unit)?,
    private val isLauncherIconChanged: Boolean
) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        // A forced prompt, as opened from settings, does not mark the notice as seen.
        if (!forceShow) {
            val prefEditor: SharedPreferences.Editor = pref.edit()
            prefEditor.putBoolean("PREF_KEY_NOTIFIED_CHANGE_ICON", true)
            prefEditor.apply()
        }
        // The callback gets the current state. If the employer alias is enabled, it receives true.
        callback?.invoke(isLauncherIconChanged)
    }
}
