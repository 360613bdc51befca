/*
 * Makes a com.google.android.gms package available to Robolectric and answers the token requests
 * that Firebase's instance id broadcasts to it. Tests call install before signing in, so a
 * receiver is already in place when the app first asks for a token. Every reply carries the given
 * token after the request's kid, so the app ends up holding exactly the token the test chose.
 */
package com.prilavik.one.notifications

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Message
import android.os.Messenger
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the phone's Google Play services, which a test device doesn't have: the part that hands an app its push
 * token. Firebase's instance id asks for a token with the TOKEN_REQUEST broadcast (kid "|ID|<n>|", a reply Messenger);
 * the answer is a REGISTRATION intent whose registration_id is "|ID|<n>|<token>". The token is made up here, as
 * Firebase's own service can't be had.
 */
object PlayServicesStandIn {
    private const val PACKAGE = "com.google.android.gms"
    private const val TOKEN_REQUEST = "com.google.iid.TOKEN_REQUEST"

    fun install(app: Application, token: String) {
        val packages = shadowOf(app.packageManager)
        // The package is recorded as installed, with the c2dm SEND permission marked granted and a
        // matching applicationInfo.
        packages.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            @Suppress("DEPRECATION")
            versionCode = 11_000_000 // a Play services of before the messenger service, which answers broadcasts
            requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        val receiver = ComponentName(PACKAGE, "$PACKAGE.iid.TokenReceiver")
        // Declaring the receiver with its TOKEN_REQUEST filter makes package queries for that
        // action resolve to this package. The receiver registered below is the one that actually
        // answers.
        packages.addReceiverIfNotPresent(receiver)
        packages.addIntentFilterForReceiver(receiver, IntentFilter(TOKEN_REQUEST))
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, request: Intent) {
                // A request that lacks a kid or a reply Messenger gets no answer at all.
                val kid = request.getStringExtra("kid") ?: return
                val reply = request.getParcelableExtra<Messenger>("google.messenger") ?: return
                reply.send(Message.obtain().apply {
                    // The registration_id is simply kid followed by token, so for example kid
                    // "|ID|1|" with token "abc" gives "|ID|1|abc".
                    obj = Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", kid + token)
                })
            }
        }, IntentFilter(TOKEN_REQUEST))
    }
}
