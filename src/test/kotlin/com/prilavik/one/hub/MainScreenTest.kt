/*
 * Checks the main screen after sign-in, in order. First, the first start's opt-in dialog is
 * cancelled. Next, the bottom navigation's items are compared by resource entry name. The action
 * bar's custom view is then checked for the search button, and its avatar must open the profile
 * with id 1001. Switching to the Chat tab must hide the search button, and losing the network must
 * show the waiting banner. Each step's outcome is printed before it is asserted.
 */
package com.prilavik.one.hub

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.profile.view.ui.ProfileActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The main screen: tabs from the tenant's tab settings, the push question, the action bar's search button and avatar, the offline banner. */
@RunWith(AppTestRunner::class)
class MainScreenTest {
    @Test
    fun tabsAndActionBar() {
        val main = SignInSteps.signInToMain()
        // First start: the push opt-in question (push itself is another job); the user backs out of it
        val question = org.robolectric.shadows.ShadowDialog.getShownDialogs()
            .last { it is androidx.appcompat.app.AlertDialog && it.isShowing } as androidx.appcompat.app.AlertDialog
        println("QUESTION: " + textsIn(question.window!!.decorView))
        question.cancel()
        val navigation = main.findViewById<BottomNavigationView>(R.id.navigation)
        // Entry names are compared rather than titles, so the check holds whatever the tab labels
        // say.
        val tabs = (0 until navigation.menu.size()).map { main.resources.getResourceEntryName(navigation.menu.getItem(it).itemId) }
        println("TABS: $tabs")
        assertEquals(listOf("item_hub", "item_discover", "item_chat", "item_notifications", "item_more"), tabs)

        val bar = main.supportActionBar!!.customView
        val search = bar.findViewById<View>(R.id.search_button)
        SignInSteps.runUntil("search button") { search.visibility == View.VISIBLE }
        println("ACTION BAR: search ${search.visibility == View.VISIBLE}, new chat ${bar.findViewById<View>(R.id.add_chat_button).visibility == View.VISIBLE}")
        bar.findViewById<View>(R.id.avatar_view).performClick()
        // The avatar's click starts an activity that Robolectric records rather than launches, so
        // the intent is read from the main activity's shadow.
        val profile = shadowOf(main).nextStartedActivity
        println("AVATAR OPENS: ${profile.component?.shortClassName} ${profile.extras?.keySet()?.associateWith { profile.extras!!.get(it) }}")
        assertEquals(ProfileActivity::class.java.name, profile.component?.className)
        assertEquals(1001L, profile.getLongExtra("com.prilavik.one.EXTRA_PROFILE_ID", -1))

        // The search button shows on the Hub and Notifications tabs only
        navigation.findViewById<View>(R.id.item_chat).performClick()
        SignInSteps.runUntil("search button hidden on chat") { search.visibility == View.GONE }

        // The device loses its network: the offline banner shows over the tabs
        val connectivity = shadowOf(main.getSystemService(android.net.ConnectivityManager::class.java))
        val network = main.getSystemService(android.net.ConnectivityManager::class.java).activeNetwork
        // Losing the network is simulated in two parts: the active network info is cleared, and
        // onLost is called on each registered callback with the network that was active before.
        // The callbacks are iterated over a copy.
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.toList().forEach { it.onLost(network!!) }
        val waiting = main.getString(R.string.WaitingNetwork)
        val content = main.findViewById<android.view.ViewGroup>(R.id.main_content)
        // The banner is found as a shown TextView directly under main_content whose text is the
        // WaitingNetwork string.
        SignInSteps.runUntil("offline banner") {
            (0 until content.childCount).map { content.getChildAt(it) }.any { it is android.widget.TextView && it.isShown && it.text == waiting }
        }
        println("OFFLINE BANNER: $waiting")
    }
}
