/*
 * Signs in with the Play services package in place, answers yes to the push question on the main
 * screen, and checks that the resulting token ends up in the app's preferences. The messaging
 * service is built by hand and bound to the MESSAGING_EVENT intent before the tap. That way, when
 * Firebase hands over the new token, it reaches this service instance.
 */
package com.prilavik.one.notifications

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.services.PushListenerService
import com.prilavik.one.signInToMain
import com.prilavik.one.utils.SecurePreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class PushOptInTest {
    /** "Yes" to the main screen's push question subscribes; the token Firebase then hands over is registered with RefreshToken. */
    @Test
    fun turningPushOnRegistersTheToken() {
        val app = RuntimeEnvironment.getApplication()
        // The token source must be installed before sign-in, so that it is already there when the
        // app first asks for a token.
        PlayServicesStandIn.install(app, "fcm-standin-token-6001")
        val main = SignInSteps.signInToMain()
        // The last AlertDialog still showing is taken to be the push question.
        val question = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }
        println("Main screen asks: " + question.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text)
        // Firebase hands the new token to the app's messaging service, binding it as the system does.
        val service = Robolectric.buildService(PushListenerService::class.java).create().get()
        val bind = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // Robolectric answers bindService for this exact intent with this service's binder, so
        // nothing else is started.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, PushListenerService::class.java), service.onBind(bind))
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The toast text is compared exactly, so any change to its wording makes this wait fail.
        SignInSteps.runUntil("subscribed") { ShadowToast.getTextOfLatestToast() == "Push notifications turned on." }
        println("Toast: " + ShadowToast.getTextOfLatestToast())

        val prefs = SecurePreferences.migratingPreferences
        // registration_id in migratingPreferences holds the token only after RefreshToken has
        // stored it, so the test polls until it matches.
        SignInSteps.runUntil("token registered") { prefs.getString("registration_id", null) == "fcm-standin-token-6001" }
        println("Registered token: " + prefs.getString("registration_id", null))
        assertEquals("fcm-standin-token-6001", prefs.getString("registration_id", null))
    }
}
