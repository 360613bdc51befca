package com.prilavik.one.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.briribex.one.engine.controls.layout.PhoneControl
import com.briribex.one.engine.microapps.Microapp
import com.briribex.one.engine.microapps.appdata.resolveBindings
import com.briribex.one.profile.models.R
import com.prilavik.one.utils.showToastById
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActionsDelegate {

    //region Dialogs

    suspend fun executePhoneAction(context: Context, phoneControl: PhoneControl, fields: Microapp.ViewModelFields): Boolean {
        val phoneNumber = resolveBindings(fields, context, phoneControl.phoneNumber)
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))

        // resolveActivity is null when no installed app handles the intent; checking first avoids
        // an ActivityNotFoundException from startActivity.
        return if (dialIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(dialIntent)
            true
        }
        else {
            // no app can handle the dial intent, tell the user on the main thread
            withContext(Dispatchers.Main) {
                context.showToastById(R.string.NoPhoneCallApp_Error)
            }
            false
        }
    }

}
