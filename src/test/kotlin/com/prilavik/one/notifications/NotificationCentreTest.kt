/*
 * Checks the main screen's notifications tab: its unread badge, its list of items, that opening
 * the tab marks the items as seen, and that tapping a card item starts PushActivity with that
 * card's id. The tab only counts as seen once it is made user-visible. For that reason the test
 * opens the search overlay over the tab and closes it again, so that the main screen marks the tab
 * visible on the way back.
 */
package com.prilavik.one.notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.activities.PushActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class NotificationCentreTest {
    /** The tab shows the unread badge, lists the user's items; opening the tab reads them; tapping a card item opens it. */
    @Test
    fun notificationTabListsItemsAndOpensTheCard() {
        val main = SignInSteps.signInToMain()
        val tab = main.findViewById<ViewGroup>(R.id.item_notifications)
        // The badge is the one TextView placed straight on the tab's item view.
        fun badge() = (0 until tab.childCount).map { tab.getChildAt(it) }.firstOrNull { it is TextView }
        // The badge appears only once the unread count has loaded, so the test waits for it before
        // opening the tab.
        SignInSteps.runUntil("unread badge") { badge() != null }
        tab.performClick()
        var list: RecyclerView? = null
        SignInSteps.runUntil("notifications listed") {
            list = main.findViewById(R.id.notificationCenterRecycler)
            // The test waits for at least three items in the adapter and two laid-out rows,
            // because the tap below uses the second row. Elvis binds tighter than >=, so a missing
            // adapter counts as 0 items.
            list?.adapter?.itemCount ?: 0 >= 3 && list!!.childCount >= 2
        }
        println("Notification centre shows: " + AppStart.texts(main))
        // The tab counts as seen when it is made user-visible: the pager leaves that to MainActivity, which does it
        // when the search overlay closes over the tab.
        main.findViewById<View>(R.id.search_button).performClick()
        SignInSteps.runUntil("search open") { main.supportFragmentManager.findFragmentByTag("SearchFragment")?.isResumed == true }
        val search = main.supportFragmentManager.findFragmentByTag("SearchFragment")!!.requireView()
        // actionButton closes the overlay, and closing it is what makes the tab user-visible.
        androidx.databinding.DataBindingUtil.getBinding<com.prilavik.one.binding.SearchFragmentBinding>(search)!!.actionButton.performClick()
        SignInSteps.runUntil("badge cleared") { badge() == null }

        // Child 1 is the second laid-out row, which must be a card item for card 6101.
        list!!.getChildAt(1).performClick()
        val started = shadowOf(main).nextStartedActivity
        println("Tapping the second item starts ${started.component?.shortClassName} card ${started.getLongExtra("com.prilavik.one.Card.EXTRA_CARD_ID", 0)}")
        assertEquals(PushActivity::class.java.name, started.component?.className)
        // The extra defaults to 0, so a missing card id fails this assert instead of throwing.
        assertEquals(6101L, started.getLongExtra("com.prilavik.one.Card.EXTRA_CARD_ID", 0))
    }
}
