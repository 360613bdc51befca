/*
 * Signs a branded user in through the program code, user id, web sign-in, PIN setup, biometric
 * opt-in and terms, then follows the accept button to the main activity. The icon prompt shown at
 * start is declined, and switchIcon then runs twice from settings. The first run must enable the
 * brand launcher alias; the second must enable the default alias and disable the brand one. Alias
 * states are read from the package manager each time, not from anything the activity holds.
 */
package com.prilavik.one.settings

import android.content.ComponentName
import android.content.pm.PackageManager
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.allowFingerprint
import com.prilavik.one.confirmPin
import com.prilavik.one.enterNewPin
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A StarkCo user (an employer brand): the start-up icon prompt put off, then the brand icon chosen in settings and back. */
@RunWith(AppTestRunner::class)
class AppIconTest {
    private val pm = RuntimeEnvironment.getApplication().packageManager
    /**
     * Each launcher icon is a LoginActivity_<brand> component in the app's package, and its
     * enabled setting is what the switch changes.
     */
    private fun state(brand: String) = pm.getComponentEnabledSetting(ComponentName("com.prilavik.one", "com.prilavik.one.login.view.ui.LoginActivity_$brand"))
    /**
     * Used only for printing; the note in parentheses maps the state numbers returned by
     * getComponentEnabledSetting.
     */
    private fun states() = "LoginActivity_one=${state("one")}, LoginActivity_starkco=${state("starkco")} (1 enabled, 2 disabled)"

    /** The shown alert whose message [matches]. */
    private fun dialog(matches: (String) -> Boolean): AlertDialog {
        // Waits for the most recently shown AlertDialog that is still showing and whose message
        // passes matches; a dialog with no message view is matched against an empty string.
        var d: AlertDialog? = null
        try {
            SignInSteps.runUntil("icon dialog") { d = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && matches(it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString().orEmpty()) }; d != null }
        } finally {
            // On a timeout, the brand prefix and every shown dialog with its showing flag are
            // printed before the failure propagates, to reveal which dialog appeared instead.
            if (d == null) println("brand=${com.prilavik.one.audio.services.ResourceIdResolver.getBrandPrefix()} dialogs=${ShadowDialog.getShownDialogs().map { it.javaClass.simpleName + ":" + it.isShowing }}")
        }
        return d!!
    }

    /**
     * Toggles the icon switch in a freshly opened settings screen, then accepts the prompt that
     * mentions the icon and the follow-up instructions. Finally it idles the main looper so the
     * alias change has run before the states are printed.
     */
    private fun switchIcon(main: MainActivity) {
        val settings = openSettings(main)
        val switch = settings.findViewById<Switch>(R.id.sw_app_icon_settings)
        println("settings icon switch: shown=${switch.isShown} checked=${switch.isChecked}")
        switch.performClick()
        val ask = dialog { it.contains("icon") }
        println("prompt: " + ask.findViewById<android.widget.TextView>(android.R.id.message)!!.text)
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val gotIt = dialog { it == main.getString(R.string.AppIcon_WhatToDo) }
        println("then: " + gotIt.findViewById<android.widget.TextView>(android.R.id.message)!!.text)
        gotIt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("aliases: ${states()}; settings finishing=${settings.isFinishing}")
    }

    @Test
    fun brandIconAndBack() {
        val first = AppStart.launch().get()
        SignInSteps.enterProgramCode(first, "STARKCO")
        SignInSteps.enterUserId(first, "sam.stark@starkco.test")
        val login = SignInSteps.openWebSignIn(first)
        SignInSteps.signInOnPage(login, "sam.stark@starkco.test", "sam-demo-1")
        SignInSteps.runUntil("PIN setup") { login.supportFragmentManager.findFragmentByTag(com.prilavik.one.auth.view.ui.PinRegistrationFragment.TAG)?.isResumed == true }
        SignInSteps.enterNewPin(login, "2468")
        SignInSteps.confirmPin(login, "2468")
        SignInSteps.allowFingerprint(login).findViewById<android.view.View>(R.id.button_enable).performClick()
        SignInSteps.runUntil("terms") { // Accept does nothing before the terms are in
            login.findViewById<android.view.View>(R.id.accept_button)?.isShown == true &&
                login.findViewById<android.webkit.WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadData } != null
        }
        login.findViewById<android.view.View>(R.id.accept_button).performClick()
        val main = follow(login, MainActivity::class.java)

        val startup = dialog { it.contains("icon") }
        println("start-up prompt: " + startup.findViewById<android.widget.TextView>(android.R.id.message)!!.text + " [" + states() + "]")
        // The start-up prompt is put off with its negative button, which leaves the icon change to
        // the settings switch below.
        startup.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        switchIcon(main)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("starkco"))
        // A second run of the same switch reverses the first, so the default alias ends up enabled
        // and the brand alias disabled.
        switchIcon(main)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("one"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("starkco"))
    }
}
