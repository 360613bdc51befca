/*
 * Runs the Auth0 sign-in end to end on a shadowed device whose only web handler is a registered
 * browser activity. toBrowser waits for the login screen to start Auth0's activity, builds it, and
 * returns it with the authorize address it opened. The test either resumes that activity with no
 * result, which cancels, or plays the browser with Jsoup and returns the redirect through
 * redirectToApp. The same test then waits past the token lifetime so the next call must refresh,
 * and finally broadcasts an invalid session to drive the browser logout and a new sign-in; these
 * steps share SecurityTokenStore and must run in this order.
 */
package com.prilavik.one.session

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.RedirectActivity
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.auth.view.ui.PinRegistrationFragment
import com.prilavik.one.auth.view.ui.ProgramCodeFragment
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.runUntil
import com.prilavik.one.setUpPin
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.jsoup.Connection
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * AuthV3 sign-in (program DEMOWORKSSSO) through Auth0's package, its domain answered by the backend stand-in: a
 * cancelled browser sign-in clears the program code; entering it again and signing in in the browser stores the token
 * and moves on to the PIN setup; once the token ends, a 511 is met with a refresh; a logout signs out in the browser
 * and opens the Auth0 sign-in again.
 */
@RunWith(AppTestRunner::class)
class AuthV3SignInTest {
    /**
     * A getter, so each use reads the current application's shadow instead of one captured when
     * the test object was created.
     */
    private val app get() = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())

    /** The stand-in phone has a browser: an app that opens web addresses (without a Custom Tabs service). */
    private fun installBrowser() {
        // Under the shadow, binding to the Custom Tabs service returns false, so the device has a
        // browser but no such service.
        app.declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        val pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
    }

    /** From the program code to the browser that Auth0's activity opens; returns that activity and the page address. */
    private fun toBrowser(activity: LoginActivity): Pair<ActivityController<AuthenticationActivity>, String> {
        // peekNextStartedActivity leaves the intent queued, so the poll does not consume it.
        // nextStartedActivity then takes it to build the activity.
        SignInSteps.runUntil("Auth0 started") { app.peekNextStartedActivity()?.component?.className == AuthenticationActivity::class.java.name }
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, app.nextStartedActivity).setup()
        // The browser intent is recognized by its /authorize path. Its full URL is returned as the
        // page to load.
        SignInSteps.runUntil("browser opened") { app.peekNextStartedActivity()?.data?.path == "/authorize" }
        return auth to app.nextStartedActivity.data.toString()
    }

    @Test
    fun cancelledThenCompletedBrowserSignIn() {
        installBrowser()
        val first = AppStart.launch().get()
        SignInSteps.enterProgramCode(first, "DEMOWORKSSSO")
        SignInSteps.enterUserId(first, "ann.lee@demoworks.test")
        // Destructured into vars so the second toBrowser call below can replace both values.
        var (auth, page) = toBrowser(first)
        println("Browser opened at $page")
        // The user closes the browser: Auth0's activity comes back without a result.
        auth.pause().resume()
        SignInSteps.runUntil("back at the program code") {
            first.supportFragmentManager.findFragmentByTag(ProgramCodeFragment.TAG)?.isResumed == true
        }
        // After the cancel, the stored program code is cleared, so it has to be entered again
        // below.
        assertTrue(SecurityTokenStore.programCode.isNullOrBlank())
        println("After cancelling: program code '${SecurityTokenStore.programCode}'; screen: ${AppStart.texts(first)}")

        // Only the program code is entered the second time; the user id step is not repeated
        // before the browser opens.
        SignInSteps.enterProgramCode(first, "DEMOWORKSSSO")
        toBrowser(first).let { auth = it.first; page = it.second }
        // The browser's part: the sign-in page, its form posted with the user's credentials, the redirect it answers.
        val form = Jsoup.connect(page).get().selectFirst("form")!!
        val fields = form.select("input[name]").associate { it.attr("name") to it.`val`() } +
            mapOf("username" to "ann.lee@demoworks.test", "password" to "ann-demo-1")
        // Posting with redirects off leaves the redirect in the Location header for redirectToApp.
        val answer = Jsoup.connect(form.absUrl("action")).data(fields).method(Connection.Method.POST).followRedirects(false).execute()
        redirectToApp(auth, answer.header("Location"))
        SignInSteps.runUntil("PIN setup step", seconds = 40) {
            first.supportFragmentManager.findFragmentByTag(PinRegistrationFragment.TAG)?.isResumed == true
        }
        println("After the browser sign-in: token stored ${SecurityTokenStore.token != null}; screen: ${AppStart.texts(first)}")

        // The access token ends (the program's Auth0 application gives it 20 s): the next signed-in call, the terms, is
        // refused with 511; the app trades its refresh token with Auth0 and the retried call loads the terms.
        val expired = SecurityTokenStore.token
        // 21 000 ms is one second past the 20 s lifetime, so the token has expired before the
        // terms are requested.
        Thread.sleep(21_000)
        // Finishing the PIN setup is what leads to the terms request.
        SignInSteps.setUpPin(first)
        SignInSteps.runUntil("terms loaded") { "Demo Works Terms of Use" in AppStart.texts(first) }
        // `!=` compares with equals, so the check passes only if the stored token's value changed,
        // not merely the object.
        assertTrue(SecurityTokenStore.token != expired)
        println("After the token ended: a new token from the refresh; screen: ${AppStart.texts(first)}")

        // Logout (the session turns invalid): the AuthV3 sign-out goes through the browser too, then sign-in starts again.
        LocalBroadcastManager.getInstance(first).sendBroadcast(Intent("com.prilavik.one.BaseActivity.INVALID_SESSION"))
        // The invalid-session broadcast above starts Auth0's activity again, this time for the
        // logout.
        SignInSteps.runUntil("Auth0 logout started") { app.peekNextStartedActivity()?.component?.className == AuthenticationActivity::class.java.name }
        val out = Robolectric.buildActivity(AuthenticationActivity::class.java, app.nextStartedActivity).setup()
        // The logout goes out through the browser at /v2/logout. It is fetched with redirects off
        // so its Location can be returned to the app.
        SignInSteps.runUntil("browser logout") { app.peekNextStartedActivity()?.data?.path == "/v2/logout" }
        val logout = Jsoup.connect(app.nextStartedActivity.data.toString()).followRedirects(false).execute()
        redirectToApp(out, logout.header("Location"))
        // Signed out means, in one poll, that the token is cleared and a new Auth0 activity is
        // queued for sign-in.
        SignInSteps.runUntil("sign-in again") {
            SecurityTokenStore.token == null && app.peekNextStartedActivity()?.component?.className == AuthenticationActivity::class.java.name
        }
        println("After logout: token ${SecurityTokenStore.token}, program code ${SecurityTokenStore.programCode}; Auth0 sign-in opens again")
    }

    /** The system hands the browser's redirect to the activity that takes the app's scheme, which passes it to Auth0's. */
    private fun redirectToApp(auth: ActivityController<AuthenticationActivity>, location: String) {
        // BROWSABLE is added so the intent resolves as a link opened from a browser. The assert
        // below checks that the redirect's scheme is taken by RedirectActivity.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val handler = context.packageManager.resolveActivity(redirect, 0)!!.activityInfo
        assertEquals(RedirectActivity::class.java.name, handler.name)
        // Robolectric builds the activity from the intent without resolving it, so the resolved
        // class is set explicitly.
        Robolectric.buildActivity(RedirectActivity::class.java, redirect.setClassName(context, handler.name)).setup()
        // RedirectActivity starts Auth0's activity with the result. That intent reaches the paused
        // activity as a new intent before it resumes.
        auth.pause().newIntent(app.nextStartedActivity).resume()
    }
}
