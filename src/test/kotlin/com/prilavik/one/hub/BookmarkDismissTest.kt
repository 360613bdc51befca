/*
 * Works on two Hub cards through their overflow popups. It bookmarks one, dismisses the other and
 * confirms the dialog that follows. It then refreshes the hub and checks two things: the dismissed
 * card stays gone, and the bookmarked card's menu now offers removal. The hub view is looked up
 * afresh through a lambda each time, and cards are found by title by scrolling the list.
 */
package com.prilavik.one.hub

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.main.view.ui.HubListFragment
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Bookmark a Hub card and dismiss another through the card's overflow menu; the next sync of the hub shows both. */
@RunWith(AppTestRunner::class)
class BookmarkDismissTest {
    private val cafeteria = "The new cafeteria opens on Monday"
    private val policy = "Updated travel policy"

    @Test
    fun bookmarkAndDismiss() {
        val main = SignInSteps.signInToMain()
        val hub = { main.tab<HubListFragment>()?.view }
        SignInSteps.runUntil("hub cards", 40) { feedTexts(hub()).containsAll(listOf(cafeteria, policy)) }

        // The bookmark is confirmed on the card's data (isFavorite), not on how the card looks.
        openOverflow(card(hub()!!, cafeteria)).findViewById<View>(R.id.bookmark_button).performClick()
        SignInSteps.runUntil("bookmarked") { card(hub()!!, cafeteria).cardData.isFavorite }

        openOverflow(card(hub()!!, policy)).findViewById<View>(R.id.dismiss_button).performClick()
        SignInSteps.runUntil("dismissed") { !feedTexts(hub()).contains(policy) }
        // The card's disappearance is checked before the dialog's positive button is pressed. The
        // dialog is taken as the latest one shown.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        println("DISMISS DIALOG: " + textsIn(dialog.window!!.decorView))
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // Pull to refresh (what the released gesture does): the hub syncs with the server again
        val swipe = hub()!!.findViewById<SwipeRefreshLayout>(R.id.hub_swipe_layout)
        // SwipeRefreshLayout does not call its listener when refreshing is set from code. So the
        // private mListener field is read by reflection and called, just as a released pull would
        // call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        SignInSteps.runUntil("refresh done") { !swipe.isRefreshing }
        println("HUB AFTER: " + feedTexts(hub()))
        assertFalse(feedTexts(hub()).contains(policy))
        val menu = openOverflow(card(hub()!!, cafeteria))
        println("OVERFLOW: " + textsIn(menu))
        assertEquals(main.getString(com.briribex.one.profile.models.R.string.RemoveFromBookmarksAction),
            menu.findViewById<TextView>(R.id.title_bookmark).text.toString())
    }

    private fun card(v: View, title: String) = cardView(v, title)!!

    private fun openOverflow(card: View): View {
        card.findViewById<View>(R.id.overflow_menu).performClick()
        // The popup is the latest PopupWindow recorded by the application's shadow. Its content
        // view is returned so the menu's items can be found in it.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }
}
