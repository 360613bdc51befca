package com.prilavik.one.session

import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** On the lock screen, three wrong PINs sign the user out, back to the web sign-in of the same program. */
@RunWith(AppTestRunner::class)
class WrongPinLogoutTest {
    @Test
    fun threeWrongPinsLogOut() {
        Phone.startManifestProviders()
        Phone.pushRegistered()
        SignInSteps.signInToMain()
        val lock = Lock.afterAMinuteInTheBackground()
        val app = shadowOf(lock.application)
        repeat(3) { Lock.enterPin(lock, "2468", wrong = true) }
        SignInSteps.runUntil("signed out") {
            SecurityTokenStore.token == null && app.peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name
        }
        println("After 3 wrong PINs: toast '${ShadowToast.getTextOfLatestToast()}'")
        assertEquals("Entered incorrect pin too often. Please re-authenticate.", ShadowToast.getTextOfLatestToast())
        val signIn = Robolectric.buildActivity(LoginActivity::class.java, app.nextStartedActivity).setup().get()
        SignInSteps.runUntil("sign-in page") { SignInSteps.webView(signIn)?.let { shadowOf(it).lastLoadedUrl } != null }
        println("Sign-in again at ${shadowOf(SignInSteps.webView(signIn)).lastLoadedUrl}: ${AppStart.texts(signIn)}")
    }
}
