/*
 * Launches MicroAppActivity for the linked app, passing its id, version, bound routing id and
 * category app id as intent extras, and always returns true.
 */
package com.prilavik.one.actions

import android.content.Context
import android.content.Intent
import com.briribex.one.engine.controls.layout.AppLinkControl
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.prilavik.one.microapp.view.ui.MicroAppActivity

suspend fun openAppActionCoroutine(
    context: Context,
    app: AppLinkControl,
    fields: ViewModelFields
): Boolean {

    val intent: Intent
    intent = Intent(context, MicroAppActivity::class.java)
    intent.putExtra("com.prilavik.one.MicroAppActivity.EXTRA_APP_ID", app.appId)
    intent.putExtra(
        "com.prilavik.one.MicroAppActivity.EXTRA_ROUTING_ID",
        BindingResolver.resolveBindings(fields, context, app.routingId)
    )
    intent.putExtra("com.prilavik.one.MicroAppActivity.EXTRA_APP_VERSION", app.appVersion)
    intent.putExtra(
        "com.prilavik.one.MicroAppActivity.EXTRA_CATEGORY__APP_ID",
        app.categoryAppId?.toInt() ?: -1
    )
    context.startActivity(intent)
    return true
}
