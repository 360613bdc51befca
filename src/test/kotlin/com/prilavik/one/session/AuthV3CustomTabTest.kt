/*
 * Signs in through the Auth0 browser flow on a device with a registered browser package. It then
 * checks that a partner card in Discover and the privacy policy link in Settings each start a
 * Custom Tab ACTION_VIEW intent. Jsoup plays the browser's part: it loads the authorize page,
 * posts its form with credentials, and feeds the redirect Location through RedirectActivity back
 * to the paused Auth0 activity. customTab asserts the target package, the Custom Tabs session
 * extra and the path, and then fetches the page to print what it serves.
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
import com.prilavik.one.acceptTermsToMain
import com.prilavik.one.activities.ActivitySteps
import com.prilavik.one.auth.view.ui.PinRegistrationFragment
import com.prilavik.one.R
import com.prilavik.one.runUntil
import com.prilavik.one.settings.nextStarted
import com.prilavik.one.settings.openSettings
import com.prilavik.one.setUpPin
import org.jsoup.Connection
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signed in through AuthV3 (program DEMOWORKSSSO), a partner activity and a settings link open in a Chrome Custom Tab, not in the app's web views. */
@RunWith(AppTestRunner::class)
class AuthV3CustomTabTest {
    @Test
    fun partnerActivityOpensInACustomTab() {
        val context = RuntimeEnvironment.getApplication()
        // Under this shadow, binding to the Custom Tabs service action returns false instead of
        // connecting.
        val app = shadowOf(context)
        // The phone has Chrome: it opens web addresses (its Custom Tabs service is not bound under Robolectric).
        app.declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val chrome = ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(chrome)
            // The filter matches a browser's: VIEW with DEFAULT and BROWSABLE for http and https,
            // so resolveActivity in customTab finds this activity.
            addIntentFilterForActivity(chrome, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            })
        }

        // AuthV3 sign-in: Auth0's activity opens the browser; the browser's part (the form posted) is done here.
        val first = AppStart.launch().get()
        SignInSteps.enterProgramCode(first, "DEMOWORKSSSO")
        SignInSteps.enterUserId(first, "ann.lee@demoworks.test")
        SignInSteps.runUntil("Auth0 started") { app.peekNextStartedActivity()?.component?.className == AuthenticationActivity::class.java.name }
        // Robolectric does not start activities itself, so Auth0's activity is built from the
        // intent the login screen queued.
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, app.nextStartedActivity).setup()
        SignInSteps.runUntil("browser opened") { app.peekNextStartedActivity()?.data?.path == "/authorize" }
        // No browser runs. The authorize URL that Auth0's activity opened is fetched directly, and
        // its first form is read.
        val form = Jsoup.connect(app.nextStartedActivity.data.toString()).get().selectFirst("form")!!
        // The form's named inputs keep their values and the credentials are added. With `+`, the
        // right-hand map wins if the form already has those keys.
        val fields = form.select("input[name]").associate { it.attr("name") to it.`val`() } +
            mapOf("username" to "ann.lee@demoworks.test", "password" to "ann-demo-1")
        // Redirects are not followed, so the Location header stays available to hand to
        // RedirectActivity.
        val answer = Jsoup.connect(form.absUrl("action")).data(fields).method(Connection.Method.POST).followRedirects(false).execute()
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(answer.header("Location"))).setClass(context, RedirectActivity::class.java)
        Robolectric.buildActivity(RedirectActivity::class.java, redirect).setup()
        // RedirectActivity passes the result on by starting Auth0's activity. That intent is
        // delivered as a new intent between pause and resume, as when a device comes back from the
        // browser.
        auth.pause().newIntent(app.nextStartedActivity).resume()
        // Reaching PIN setup is given up to 40 seconds.
        SignInSteps.runUntil("PIN setup step", seconds = 40) {
            first.supportFragmentManager.findFragmentByTag(PinRegistrationFragment.TAG)?.isResumed == true
        }
        SignInSteps.setUpPin(first)
        val main = SignInSteps.acceptTermsToMain(first)

        val title = "Mindful minutes with CalmCo"
        // tapCard returns the intent the card started, which customTab then checks.
        customTab("Tapping '$title'", ActivitySteps.tapCard(main, ActivitySteps.openDiscover(main, title), title), "/partner/calmco/5003")
        // Settings' privacy policy link (openLinkInternalOrExternal) opens in a Custom Tab too, not in the in-app browser.
        val settings = openSettings(main)
        settings.findViewById<android.view.View>(R.id.privacy_policy).performClick()
        // nextStarted returns the started intent whose action is ACTION_VIEW.
        customTab("Settings' privacy policy", nextStarted(settings, "privacy policy opened") { it.action == Intent.ACTION_VIEW }, "/privacy")
    }

    /**
     * Fails unless the intent is a VIEW aimed at the browser package, carries the Custom Tabs
     * session extra that marks a Custom Tab intent, and has data ending in [path].
     */
    private fun customTab(what: String, intent: Intent, path: String) {
        println("$what starts: ${intent.toUri(0)}; extras ${intent.extras?.keySet()?.toList()}")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.android.chrome", intent.`package`)
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"))
        assertTrue(intent.dataString!!, intent.dataString!!.endsWith(path))
        // Resolving the intent checks that the activity registered above takes it.
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        println("Opened by ${handler.packageName}/${handler.name}; the page shows: ${Jsoup.connect(intent.dataString).get().text()}")
    }
}
