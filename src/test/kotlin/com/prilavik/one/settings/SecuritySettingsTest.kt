/*
 * Turns the fingerprint switch off in security settings, then uses the change-password page. The
 * device reports a fingerprint reader with one enrolled finger, and the switch must be shown. The
 * change page's URL comes from the WebView shadow, and its form is fetched and posted with Jsoup,
 * whose answer must report the change.
 */
package com.prilavik.one.settings

import android.view.View
import android.webkit.WebView
import android.widget.Switch
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.activities.ChangePasswordActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.utils.SecurePreferences
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Security settings: the fingerprint switch turned off, then the change-password page (the tenant allows it). */
@RunWith(AppTestRunner::class)
class SecuritySettingsTest {
    @Test
    fun fingerprintSwitchAndChangePassword() {
        // The phone has a fingerprint reader with a finger enrolled.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Both the system feature flag and the FingerprintManager shadow are set, so a check of
        // either one sees hardware and one enrolled fingerprint.
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowFingerprintManager>(app.getSystemService(android.hardware.fingerprint.FingerprintManager::class.java)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        val settings = openSettings(SignInSteps.signInToMain())
        settings.findViewById<View>(R.id.security).performClick()
        SignInSteps.runUntil("security page") { settings.findViewById<View>(R.id.change_password)?.isShown == true }
        println("security: " + AppStart.texts(settings))
        val fingerprint = settings.findViewById<Switch>(R.id.toggle_fingerprint)
        val key = "com.prilavik.one.PREF_KEY_FINGERPRINT_ENABLED"
        org.junit.Assert.assertTrue("fingerprint switch shown", fingerprint.isShown)
        println("fingerprint before: " + fingerprint.isChecked + " / stored " + SecurePreferences.getBoolean(key, false))
        fingerprint.performClick()
        println("fingerprint after: " + fingerprint.isChecked + " / stored " + SecurePreferences.getBoolean(key, false))
        // The read uses true as its default, so only a stored false passes, and a missing key
        // would read as true.
        assertFalse(SecurePreferences.getBoolean(key, true))

        settings.findViewById<View>(R.id.change_password).performClick()
        val change = follow(settings, ChangePasswordActivity::class.java)
        // ShadowWebView keeps the last URL given to loadUrl. The WebView itself fetches nothing.
        val url = shadowOf(change.findViewById<WebView>(R.id.change_password_web_view)).lastLoadedUrl
        println("change password page: $url")
        // The page's part (a WebView here runs no page): the user fills in and sends its form.
        val form = Jsoup.connect(url).get().selectFirst("form")!!
        // Every named input is sent with its current value, hidden ones included. The added map
        // wins on duplicate keys, since Kotlin's map plus keeps the right-hand value. absUrl
        // resolves the form action against the page URL.
        val answer = Jsoup.connect(form.absUrl("action")).data(form.select("input[name]").associate { it.attr("name") to it.`val`() } +
            mapOf("UserName" to "ann.lee@demoworks.test", "CurrentPassword" to "ann-demo-1", "NewPassword" to "ann-demo-2024")).post()
        println("page answered: " + answer.text())
        assertEquals("Your password has been changed.", answer.selectFirst("#message")!!.text())
    }
}
