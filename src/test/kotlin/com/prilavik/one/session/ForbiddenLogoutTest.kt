/*
 * Signs in with an account whose server session lasts 60 seconds and waits on the main screen
 * until that time has passed. It then calls the hub's refresh listener, so the next server call is
 * refused with 403. The test checks that the token is cleared, a localized error toast is shown
 * and the login activity is started again, and that the new login screen loads the backend's
 * sign-in page.
 */
package com.prilavik.one.session

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.hub.feedTexts
import com.prilavik.one.hub.tab
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.main.view.ui.HubListFragment
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Eve's employer ends her sign-ins 60 s after they start (seed "_sessionSeconds"): the server answers the app's next call
 * after that with 403, and the app tells her, logs her out (its data reset) and starts the sign-in again.
 */
@RunWith(AppTestRunner::class)
class ForbiddenLogoutTest {
    @Test
    fun endedSessionIsLoggedOut() {
        val main = SignInSteps.signInToMain("eve.quinn@demoworks.test", "eve-demo-5")
        // The clock is read after sign-in completes, so the 61 000 ms deadline built from it falls
        // after the server's 60 s limit. The 90-second wait limit leaves room for the time already
        // spent loading cards.
        val signedIn = System.currentTimeMillis() // her token was issued before this
        // A lambda, so the hub fragment's view is looked up again on every use.
        val hub = { main.tab<HubListFragment>()?.view }
        SignInSteps.runUntil("hub cards", 40) { feedTexts(hub()).isNotEmpty() }
        println("Eve's hub after ${(System.currentTimeMillis() - signedIn) / 1000} s on the main screen: ${feedTexts(hub())}")
        // her sign-in ends on the server meanwhile
        SignInSteps.runUntil("60 s after the sign-in", 90) { System.currentTimeMillis() > signedIn + 61_000 }

        // Pull to refresh (what the released gesture does): the hub syncs with the server again
        val swipe = hub()!!.findViewById<SwipeRefreshLayout>(R.id.hub_swipe_layout)
        // Setting isRefreshing from code does not call the listener, so the private mListener
        // field is read by reflection and onRefresh is invoked directly, as a released pull
        // gesture would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        val app = shadowOf(main.application)
        SignInSteps.runUntil("signed out") {
            // Both must hold in one poll: the token is cleared and a LoginActivity is queued to
            // start.
            SecurityTokenStore.token == null && app.peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name
        }
        println("After the 403: toast '${ShadowToast.getTextOfLatestToast()}', signed out, the sign-in starts again")
        // The toast must carry the user-deleted error string in the app's locale.
        assertEquals(main.getString(R.string.AuthenticationUserDeleted_Error), ShadowToast.getTextOfLatestToast())
        val signIn = Robolectric.buildActivity(LoginActivity::class.java, app.nextStartedActivity).setup().get()
        // The new login screen counts as ready once its web view has loaded some URL.
        SignInSteps.runUntil("sign-in page") { SignInSteps.webView(signIn)?.let { shadowOf(it).lastLoadedUrl } != null }
        val page = shadowOf(SignInSteps.webView(signIn)).lastLoadedUrl
        println("Sign-in again at $page: ${AppStart.texts(signIn)}")
        // The loaded page must be the backend's /account/signin address.
        assertTrue(page.startsWith("${AppStart.backendUrl}/account/signin"))
    }
}
