/*
 * Waits for the Hub tab to show the feed's titles, then checks their order, a card's action text,
 * and that CardCache's stored text contains each title. It then taps a card scrolled to the top,
 * returns from its detail and resumes the main controller. After that it takes the main activity
 * through pause, stop, restart and resume. Each time, hubAfter waits three seconds of wall time
 * and then waits for all the titles again.
 */
package com.prilavik.one.hub

import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.fingerTap
import com.prilavik.one.mainController
import com.prilavik.one.location.cache.CardCache
import com.prilavik.one.main.view.ui.HubListFragment
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Browse the Hub: the cards of the server's feed, laid out by their definitions, and kept in the Card table. */
@RunWith(AppTestRunner::class)
class HubTest {
    @Test
    fun hubShowsTheFeed() {
        val main = SignInSteps.signInToMain()
        val titles = listOf("The new cafeteria opens on Monday", "Updated travel policy", "Complete your benefits enrollment", "Ann Lee cheered Cara Novak")
        SignInSteps.runUntil("hub cards", 40) { feedTexts(main.tab<HubListFragment>()?.view).containsAll(titles) }
        val shown = feedTexts(main.tab<HubListFragment>()!!.view)
        println("HUB: $shown")
        // The order check relies on feedTexts returning texts in the order first seen while
        // scrolling down.
        assertTrue(shown.indexOf(titles[0]) < shown.indexOf(titles[1]))
        assertTrue(shown.contains("Read the policy"))
        // The cache holds its cards as one text, which may be null; each title must appear within
        // it.
        val cached = CardCache().loadAll()
        println("CACHED: " + cached?.length + " chars")
        assertTrue(titles.all { cached!!.contains(it) })

        // Back from a card's detail, and back from the background, the Hub still shows its cards
        SignInSteps.fingerTap(cardAtTop(main.tab<HubListFragment>()!!.view, "New canteen opens Monday"))
        CardSteps.followDetail(main).onBackPressed()
        mainController.resume()
        hubAfter("a card's detail", main, titles)
        mainController.pause().stop()
        mainController.restart().resume()
        hubAfter("the background", main, titles)
    }

    private fun hubAfter(what: String, main: MainActivity, titles: List<String>) {
        val settled = System.currentTimeMillis() + 3000 // the resume's upkeep has run
        SignInSteps.runUntil("upkeep") { System.currentTimeMillis() > settled }
        println("HUB AFTER ${what.uppercase()}: ${feedTexts(main.tab<HubListFragment>()?.view)}")
        SignInSteps.runUntil("hub cards after $what", 20) { feedTexts(main.tab<HubListFragment>()?.view).containsAll(titles) }
    }
}
