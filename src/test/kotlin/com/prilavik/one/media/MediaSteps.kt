/*
 * Waits until the Hub lists the card titled TITLE, then opens its detail through CardSteps, for
 * the tests that start from the video card.
 */
package com.prilavik.one.media

import com.prilavik.one.SignInSteps
import com.prilavik.one.cards.CardSteps
import com.prilavik.one.cards.view.ui.CardDetailActivity
import com.prilavik.one.hub.cardView
import com.prilavik.one.hub.tab
import com.prilavik.one.main.view.ui.HubListFragment
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.runUntil

/** The Hub's video card (a tappable picture and a video), scrolled to and opened to its detail. */
object MediaSteps {
    const val TITLE = "Tour of the new canteen"

    /**
     * The wait polls because the card may not be in the Hub's list yet when sign-in returns.
     */
    fun openVideoCard(main: MainActivity): CardDetailActivity {
        SignInSteps.runUntil("video card in the Hub") { cardView(main.tab<HubListFragment>()?.view, TITLE) != null }
        return CardSteps.openDetail(main, TITLE)
    }
}
