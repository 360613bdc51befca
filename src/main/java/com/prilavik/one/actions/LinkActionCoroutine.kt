/*
 * Resolves the link's bound URL, runs it through image proxying according to the link's proxied
 * flag, and opens it with the activity's internal-or-external link handler.
 */
package com.prilavik.one.actions

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.briribex.one.engine.controls.layout.LinkAction
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.prilavik.one.http.openLinkInternalOrExternal
import com.prilavik.one.utils.UiUtils

suspend fun linkActionCoroutine(context: Context, fields: ViewModelFields, link: LinkAction): Boolean {

    var url = BindingResolver.resolveBindings(fields, context, link.url)
    // A URL that fails to resolve ends the action with false before any proxying.
    if (url == null) {
        return false
    }

    //Handle content proxying
    url = UiUtils.proxyImageUrl(context, url, link.isProxied)

    // Opening needs both a non-blank URL and an Activity context; otherwise the action reports
    // false.
    if (url.isNotBlank() && context is Activity) {
        return context.openLinkInternalOrExternal(Uri.parse(url))
    }

    return false
}
