/*
 * Works the search overlay from the main screen: opening it, then an empty query, a query that
 * finds a card, and a query that finds nothing. Each query is typed into searchInput and submitted
 * with the search editor action, as the keyboard's search key would do. Results are read from
 * resultList's adapter and its laid-out rows, and the no-hit case is read from SearchViewModel's
 * showEmptyState.
 */
package com.prilavik.one.notifications

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.binding.SearchFragmentBinding
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.cards.view.ui.CardSummaryLayout
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SearchTest {
    /**
     * The search overlay: an empty query sends nothing; "enrolment" lists the matching card, which opens on a tap; then
     * "zeppelin", which matches no card, leaves none of those cards and says "No results".
     */
    @Test
    fun searchFindsACardThatOpens() {
        val main = SignInSteps.signInToMain()
        main.findViewById<View>(R.id.search_button).performClick()
        // The fragment is found by its tag, and waiting for it to be resumed ensures its view
        // exists before the binding is read.
        SignInSteps.runUntil("search open") { main.supportFragmentManager.findFragmentByTag("SearchFragment")?.isResumed == true }
        val search = DataBindingUtil.getBinding<SearchFragmentBinding>(main.supportFragmentManager.findFragmentByTag("SearchFragment")!!.requireView())!!

        search.searchInput.setText("")
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        SignInSteps.runUntil("empty query") { true }
        // The empty query's result count is only printed, and no assert checks it.
        println("Empty query: results ${search.resultList.adapter?.itemCount}, screen " + AppStart.texts(main).takeLast(8))

        search.searchInput.setText("enrolment")
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The wait needs both items in the adapter and laid-out rows, because CardSteps.find
        // searches views rather than data.
        SignInSteps.runUntil("results") { search.resultList.adapter?.itemCount ?: 0 > 0 && search.resultList.childCount > 0 }
        // dropWhile discards every text before "Cancel", leaving only the overlay's texts in the
        // output.
        println("Search for 'enrolment' shows: " + AppStart.texts(main).dropWhile { it != "Cancel" })
        CardSteps.tap(CardSteps.find(search.resultList, CardSummaryLayout::class.java).first())
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it.
        SignInSteps.runUntil("card opened") { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        println("Tapping the result starts ${started?.component?.shortClassName}")
        assertEquals("com.prilavik.one.cards.view.ui.CardDetailActivity", started?.component?.className)

        search.searchInput.setText("zeppelin")
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The model is looked up on the search fragment itself, so this is the fragment-scoped
        // instance.
        val model = androidx.lifecycle.ViewModelProvider(main.supportFragmentManager.findFragmentByTag("SearchFragment")!!)[com.prilavik.one.search.viewmodel.SearchViewModel::class.java]
        SignInSteps.runUntil("no hits") { model.showEmptyState.value == true }
        println("Search for 'zeppelin' shows: " + AppStart.texts(main).dropWhile { it != "Cancel" })
        // Only shown summaries are counted, so rows left attached but hidden do not count as
        // results.
        assertEquals(0, CardSteps.find(search.resultList, CardSummaryLayout::class.java).count { it.isShown })
        assertTrue("No results" in AppStart.texts(main))
    }
}
