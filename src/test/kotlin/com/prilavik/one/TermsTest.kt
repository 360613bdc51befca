/*
 * Drives sign-in through PIN creation and the fingerprint offer with SignInSteps, then waits for
 * the terms fragment and its loaded title, taps accept and follows the started intent into
 * MainActivity. The started intent is only peeked while waiting and then consumed, and
 * MainActivity is built from that same intent so it sees the fresh-start extra. Finally the bottom
 * navigation's item ids are compared in their menu order.
 */
package com.prilavik.one

import android.view.View
import com.prilavik.one.auth.view.ui.TermsFragment
import com.prilavik.one.main.view.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Terms of use after PIN setup (fingerprint skipped; signInToMain enables it): they show on top of the earlier steps, and
 * accepting them with a finger's tap reaches the main screen, with the tabs of the tenant's settings.
 */
@RunWith(AppTestRunner::class)
class TermsTest {
    @Test
    fun acceptingTheTermsOpensTheMainScreenWithItsTabs() {
        val activity = SignInSteps.signInToPinSetup()
        SignInSteps.enterNewPin(activity, "2580")
        SignInSteps.confirmPin(activity, "2580")
        // allowFingerprint returns the offer's view; skipping it leads on to the terms.
        SignInSteps.fingerTap(SignInSteps.allowFingerprint(activity).findViewById(R.id.button_skip))
        var terms: View? = null
        SignInSteps.runUntil("terms shown") {
            // Only a resumed fragment with a view counts, and that view is kept so the accept
            // button can be found in it below.
            terms = activity.supportFragmentManager.findFragmentByTag(TermsFragment.TAG)?.takeIf { it.isResumed }?.view
            terms != null
        }
        // The user reads the terms once they have loaded (their title shows), then accepts them.
        SignInSteps.runUntil("terms loaded") { "Demo Works Terms of Use" in AppStart.texts(activity) }
        println("Terms step shows: ${AppStart.texts(activity)}")
        SignInSteps.fingerTap(terms!!.findViewById(R.id.accept_button))

        SignInSteps.runUntil("main screen started") {
            // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
            // returns it.
            shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        }
        val intent = shadowOf(activity).nextStartedActivity
        assertTrue(intent.getBooleanExtra("com.briribex.one.common.extras.IS_FRESH_START", false))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The menu fills in after setup, so the test waits until it has at least one item; a
        // missing view or menu counts as zero items.
        SignInSteps.runUntil("tabs") { main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation)?.menu?.size() ?: 0 > 0 }
        val menu = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation).menu
        // Tabs are icons only; named here by their item ids. The seed shows Discover, which hides Tasks.
        val tabs = (0 until menu.size()).map { main.resources.getResourceEntryName(menu.getItem(it).itemId) }
        assertEquals(listOf("item_hub", "item_discover", "item_chat", "item_notifications", "item_more"), tabs)
        println("Main screen tabs: $tabs; shows: ${AppStart.texts(main)}")
    }
}
