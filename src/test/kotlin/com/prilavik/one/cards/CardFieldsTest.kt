/*
 * Checks the lunch-place card's detail. It waits for the poll's starting tally, votes, waits for
 * the tally to rise, then finds the one map and the one web view among the fields. The web view's
 * last loaded URL is fetched again with Jsoup and its text printed, so this test makes a real HTTP
 * request.
 */
package com.prilavik.one.cards

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.prilavik.one.AppStart
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.views.AppFieldLayout
import com.prilavik.one.views.MapControlView
import org.jsoup.Jsoup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The poll, map and web fields of a card's detail (the lunch-place card 9102), and a vote. */
@RunWith(com.prilavik.one.AppTestRunner::class)
class CardFieldsTest {
    @Test
    fun pollMapAndWebFields() {
        val main = SignInSteps.signInToMain()
        val detail = CardSteps.openDetail(CardSteps.openFromNotification(main, 9102, "Where shall we have lunch?"))
        val content = detail.findViewById<ViewGroup>(R.id.screen_content)
        SignInSteps.runUntil("poll") { "Thai Garden 1 · Pizza Roma 1 · Salad Bar 0" in AppStart.texts(detail) }
        println("Detail fields: ${CardSteps.find(content, AppFieldLayout::class.java).map { it.javaClass.simpleName }}")
        println("Card shows: ${AppStart.texts(detail)}")

        // a vote: the poll's select action sends it, the tally comes back
        CardSteps.tapText(detail, "Salad Bar")
        // Only the Salad Bar count changes, from 0 to 1, and the wait needs the whole tally string
        // to match.
        SignInSteps.runUntil("tally") { "Thai Garden 1 · Pizza Roma 1 · Salad Bar 1" in AppStart.texts(detail) }
        println("After voting Salad Bar: ${AppStart.texts(detail)}")

        // single fails unless exactly one MapControlView sits under the screen content.
        val map = CardSteps.find(content, MapControlView::class.java).single()
        println("Map field laid out ${map.width}x${map.height}, showing: ${CardSteps.find(map, TextView::class.java).map { it.text }}")

        val web = CardSteps.find(content, WebView::class.java).single()
        // lastLoadedUrl stays null until the web view has been told to load, so the wait covers
        // the field's setup.
        SignInSteps.runUntil("web page") { shadowOf(web).lastLoadedUrl != null }
        val url = shadowOf(web).lastLoadedUrl
        println("Web field loads $url: ${Jsoup.connect(url).get().text()}")
    }
}
