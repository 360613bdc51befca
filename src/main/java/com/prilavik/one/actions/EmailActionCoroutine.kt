/*
 * Resolves the email control's bound address, subject and body, builds a mailto URI from them and
 * hands it to any app that can view it, returning true when one exists. When no app can handle the
 * URI, it shows a toast and returns false.
 */
package com.prilavik.one.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.briribex.one.engine.controls.layout.EmailControl
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.profile.models.R
import com.prilavik.one.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun emailActionCoroutine(fields: ViewModelFields, context: Context, email: EmailControl): Boolean {

    val to = BindingResolver.resolveBindings(fields, context, email.emailAddress)
    val subject = BindingResolver.resolveBindings(fields, context, email.subject)
    val body = BindingResolver.resolveBindings(fields, context, email.body)

    // A null subject or body becomes an empty parameter, and the to parameter is left out entirely
    // when the address resolves to null.
    val uriText =
        "mailto:?subject=${Uri.encode(subject ?: "")}" +
                "&body=${Uri.encode(body ?: "")}" +
                (to?.let { "&to=$it" } ?: "")

    val uri = Uri.parse(uriText)

    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = uri
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
        return true
    } else {
        // The toast is switched to the main dispatcher because this suspend function may be
        // running on another thread.
        withContext(Dispatchers.Main) {
            context.showToast(R.string.NoEmailApp_Error)
        }
        return false
    }
}
