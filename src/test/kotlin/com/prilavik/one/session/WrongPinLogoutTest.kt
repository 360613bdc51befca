/*
 * Signs in, spends half a minute on the main screen, relocks through Lock and enters a wrong PIN
 * three times. The logout is recognised by three things together: no stored token, a usage total
 * reset to 0 and a sign-in activity queued to start. The toast text is then checked, and that
 * queued activity is built to reach the web sign-in page.
 */
package com.prilavik.one.session

import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.utils.SecurePreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration

/**
 * On the lock screen, three wrong PINs log the user out: the time in the app is reported (app/logsession), the
 * session's data is reset and the web sign-in of the same program starts again.
 */
@RunWith(AppTestRunner::class)
class WrongPinLogoutTest {
    @Test
    fun threeWrongPinsLogOut() {
        SignInSteps.signInToMain()
        // Half a minute on the main screen: time in the app that the logout reports (app/logsession).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val lock = Lock.afterAMinuteInTheBackground()
        val app = shadowOf(lock.application)
        // Each wrong entry waits for the field to clear before the next one, so the three attempts
        // arrive one at a time.
        repeat(3) { Lock.enterPin(lock, "2468", wrong = true) }
        SignInSteps.runUntil("signed out") {
            // The default of -1 keeps a missing usage total from passing as a reset one.
            SecurityTokenStore.token == null && SecurePreferences.getLong("AppUsageReporting_Total", -1L) == 0L &&
                app.peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name
        }
        println("After 3 wrong PINs: toast '${ShadowToast.getTextOfLatestToast()}'")
        assertEquals("Entered incorrect pin too often. Please re-authenticate.", ShadowToast.getTextOfLatestToast())
        val signIn = Robolectric.buildActivity(LoginActivity::class.java, app.nextStartedActivity).setup().get()
        SignInSteps.runUntil("sign-in page") { SignInSteps.webView(signIn)?.let { shadowOf(it).lastLoadedUrl } != null }
        println("Sign-in again at ${shadowOf(SignInSteps.webView(signIn)).lastLoadedUrl}: ${AppStart.texts(signIn)}")
    }
}
