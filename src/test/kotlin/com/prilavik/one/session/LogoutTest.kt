package com.prilavik.one.session

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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

/**
 * Logout on the INVALID_SESSION broadcast: the time in the app is reported (app/logsession), the session's data is
 * reset and the sign-in of the same program starts again.
 */
@RunWith(AppTestRunner::class)
class LogoutTest {
    @Test
    fun invalidSessionLogsOutBackToSignIn() {
        Phone.startManifestProviders()
        Phone.pushRegistered()
        val main = SignInSteps.signInToMain()
        LocalBroadcastManager.getInstance(main).sendBroadcast(Intent("com.prilavik.one.BaseActivity.INVALID_SESSION"))
        val app = shadowOf(main.application)
        SignInSteps.runUntil("sign-in restarted") {
            SecurityTokenStore.token == null && SecurePreferences.getLong("AppUsageReporting_Total", -1L) == 0L &&
                app.peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name
        }
        assertEquals("DEMOWORKS", SecurityTokenStore.programCode)
        val signIn = Robolectric.buildActivity(LoginActivity::class.java, app.nextStartedActivity).setup().get()
        SignInSteps.runUntil("sign-in page") { SignInSteps.webView(signIn)?.let { shadowOf(it).lastLoadedUrl } != null }
        println("After logout: ${AppStart.texts(signIn)} at ${shadowOf(SignInSteps.webView(signIn)).lastLoadedUrl}")
    }
}
