/*
 * Follows a cheer from a colleague's profile to the counts on both profiles. find walks the view
 * tree depth first over shown views only and returns the first view that matches a predicate, and
 * text narrows that to a TextView with an exact text. The test opens the colleague's profile from
 * his name in the hub, then opens the cheer screen and checks that send does nothing while no
 * cheer is chosen. It then picks a cheer from the suggestions, adds a message and sends. Finally
 * it checks his post count and the signed-in user's count of sent cheers.
 */
package com.prilavik.one.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.binding.CheerActivityBinding
import com.prilavik.one.profile.view.ui.CheerActivity
import com.prilavik.one.profile.view.ui.ProfileActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class CheerTest {
    private fun find(root: View, match: (View) -> Boolean): View? = when {
        !root.isShown -> null
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    private fun text(root: View, text: String) = find(root) { it is TextView && it.text.toString() == text }

    /** Ben's profile, from his card's header in the hub: send him a cheer; without a chosen cheer, send does nothing. */
    @Test
    fun sendACheer() {
        val main = SignInSteps.signInToMain()
        SignInSteps.runUntil("Ben's card in the hub") { text(main.window.decorView, "Ben Ortiz") != null }
        text(main.window.decorView, "Ben Ortiz")!!.performClick()
        // The intent is kept so the same profile can be opened again later to see the new post.
        val benIntent = shadowOf(main).nextStartedActivity
        val ben = Robolectric.buildActivity(ProfileActivity::class.java, benIntent).setup().get()
        SignInSteps.runUntil("cheer button") { find(ben.window.decorView) { it.contentDescription == "Send cheers" } != null }
        println("Ben's profile shows: " + AppStart.texts(ben))
        find(ben.window.decorView) { it.contentDescription == "Send cheers" }!!.performClick()

        val cheer = Robolectric.buildActivity(CheerActivity::class.java, shadowOf(ben).nextStartedActivity).setup().get()
        val binding = DataBindingUtil.getBinding<CheerActivityBinding>(cheer.getContentView())!!
        val send = cheer.findViewById<View>(R.id.toolbar_end_context_button)
        // The test waits until cheers are loaded, so the send below runs with cheers available but
        // none of them chosen.
        SignInSteps.runUntil("cheers listed") { binding.actorInput.adapter?.count ?: 0 > 0 }
        send.performClick()
        // idleFor moves the main looper's clock ahead two seconds and runs the tasks that fall
        // due, so a delayed finish would show up in the assert.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse("no cheer chosen: the screen stays", cheer.isFinishing)

        // Typing shows the matching cheers; the first is picked as with the keyboard's enter.
        binding.actorInput.requestFocus()
        binding.actorInput.setText("Thank")
        // Typing "Thank" narrows the suggestions to exactly one cheer.
        SignInSteps.runUntil("suggestions") { binding.actorInput.adapter.count == 1 }
        if (!binding.actorInput.isPopupShowing) binding.actorInput.showDropDown() // the test window has no input focus
        // The dropdown is read back as Robolectric's latest ListPopupWindow, and its first row is
        // clicked as the pick.
        val suggestions = shadowOf(cheer.application).latestListPopupWindow
        SignInSteps.runUntil("suggestion rows") { suggestions.listView?.childCount ?: 0 > 0 }
        suggestions.performItemClick(0)
        SignInSteps.runUntil("cheer chosen") { text(cheer.window.decorView, "Thank you") != null }
        // The message goes into searchInput only after the cheer has been chosen.
        binding.searchInput.setText("Thanks for covering my shift!")
        // the binding applies the choice on the next frame: the header's send acts from then on
        SignInSteps.runUntil("choice shown") { text(cheer.window.decorView, "Selected Cheers") != null }
        println("Cheer screen shows: " + AppStart.texts(cheer))
        // The send button is looked up again and tapped, now that the choice has been applied.
        cheer.findViewById<View>(R.id.toolbar_end_context_button).performClick()
        SignInSteps.runUntil("cheer sent") { cheer.isFinishing }

        // Ben's feed now holds the cheer card
        val benAgain = Robolectric.buildActivity(ProfileActivity::class.java, benIntent).setup().get()
        SignInSteps.runUntil("Ben's posts") { text(benAgain.window.decorView, "Posts (4)") != null }
        println("Ben's profile now shows: " + AppStart.texts(benAgain))

        main.findViewById<View>(R.id.avatar_view).performClick()
        val me = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        SignInSteps.runUntil("sent cheers") {
            // Each poll scrolls to the last item, so the sent-cheers section gets laid out and
            // shown. This matters because text skips views that are not shown.
            me.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            text(me.window.decorView, "Cheers (2)") != null
        }
        println("My profile shows: " + AppStart.texts(me))
        assertTrue(AppStart.texts(me).contains("Cheers (2)"))
    }
}
