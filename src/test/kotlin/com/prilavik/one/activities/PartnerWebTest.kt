/*
 * Taps a partner card on Discover, builds TrackerWebActivity from the recorded intent and waits
 * until its WebView has been asked to load a URL. The URL must end in the partner's path; its
 * cookies, and the page text fetched again with Jsoup, are printed. Finally the JavaScript
 * interface registered as external is called the way the page would call it, and the screen must
 * finish.
 */
package com.prilavik.one.activities

import android.webkit.CookieManager
import android.webkit.WebView
import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.trackers.view.ui.TrackerWebActivity
import org.jsoup.Jsoup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A partner activity opens its partner's page in the web view, with the trusted-host cookies; the page's `external` bridge closes it. */
@RunWith(AppTestRunner::class)
class PartnerWebTest {
    @Test
    fun partnerActivityOpensItsPageInTheWebView() {
        val main = SignInSteps.signInToMain()
        val intent = ActivitySteps.tapCard(main, ActivitySteps.openDiscover(main, "Mindful minutes with CalmCo"), "Mindful minutes with CalmCo")
        val web = Robolectric.buildActivity(TrackerWebActivity::class.java, intent).setup().get()
        var view: WebView? = null
        SignInSteps.runUntil("partner page loading") {
            view = ActivitySteps.views(web.window.decorView, WebView::class.java).firstOrNull()
            // Robolectric's WebView does not render a page; lastLoadedUrl only records what
            // loadUrl was given.
            view?.let { shadowOf(it).lastLoadedUrl } != null
        }
        val url = shadowOf(view!!).lastLoadedUrl
        val cookies = CookieManager.getInstance().getCookie(url)
        println("Web view loads $url with cookies: $cookies; title ${web.title}")
        assertTrue(url, url.endsWith("/partner/calmco/5003"))
        println("The partner page shows: ${Jsoup.connect(url).get().text()}")

        // The page's Done button calls window.external.notify('close'): the screen closes.
        val bridge = shadowOf(view!!).getJavascriptInterface("external")!!
        // The bridge's class is not known to the test, so notify(String) is looked up and invoked
        // by reflection.
        bridge.javaClass.getMethod("notify", String::class.java).invoke(bridge, "close")
        SignInSteps.runUntil("closed") { web.isFinishing }
    }
}
