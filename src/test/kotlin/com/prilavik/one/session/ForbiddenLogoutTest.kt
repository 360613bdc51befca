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
import org.jsoup.Connection
import org.jsoup.Jsoup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The tenant's admin removes the signed-in user: the server answers the app's next call with 403, and the app logs the
 * user out (its data reset) and starts the sign-in again.
 */
@RunWith(AppTestRunner::class)
class ForbiddenLogoutTest {
    @Test
    fun removedUserIsLoggedOut() {
        val main = SignInSteps.signInToMain()
        val hub = { main.tab<HubListFragment>()?.view }
        SignInSteps.runUntil("hub cards", 40) { feedTexts(hub()).isNotEmpty() }

        val removal = Jsoup.connect("${AppStart.backendUrl}/admin/users/1001").method(Connection.Method.DELETE)
            .ignoreContentType(true).ignoreHttpErrors(true).execute()
        println("Admin removes Ann Lee: ${removal.statusCode()}")

        // Pull to refresh (what the released gesture does): the hub syncs with the server again
        val swipe = hub()!!.findViewById<SwipeRefreshLayout>(R.id.hub_swipe_layout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        val app = shadowOf(main.application)
        SignInSteps.runUntil("signed out") {
            SecurityTokenStore.token == null && app.peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name
        }
        println("After the 403: signed out, the sign-in starts again")
        val signIn = Robolectric.buildActivity(LoginActivity::class.java, app.nextStartedActivity).setup().get()
        SignInSteps.runUntil("sign-in page") { SignInSteps.webView(signIn)?.let { shadowOf(it).lastLoadedUrl } != null }
        val page = shadowOf(SignInSteps.webView(signIn)).lastLoadedUrl
        println("Sign-in again at $page: ${AppStart.texts(signIn)}")
        assertTrue(page.startsWith("${AppStart.backendUrl}/account/signin"))
    }
}
