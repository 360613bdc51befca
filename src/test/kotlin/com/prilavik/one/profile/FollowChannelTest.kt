/*
 * Opens search from the main screen, taps a listed channel, and on the channel's profile taps
 * Follow and waits for the button to read Following and be enabled again. A second profile
 * activity is then built from the same intent. It holds none of the first one's view state, so its
 * Following label can only come from loading the channel again.
 */
package com.prilavik.one.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.profile.view.ui.ProfileActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FollowChannelTest {
    /**
     * Depth-first search for the first visible TextView with exactly [text]. Hidden subtrees are
     * skipped.
     */
    private fun shownText(root: View, text: String): TextView? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownText(root.getChildAt(it), text) }
        else -> null
    }

    /** Search lists the channels; the Wellbeing channel's profile follows it, and a new visit reads the state back. */
    @Test
    fun followAChannelFromSearch() {
        val main = SignInSteps.signInToMain()
        main.findViewById<View>(R.id.search_button).performClick()
        var cell: TextView? = null
        SignInSteps.runUntil("channels listed") {
            // Only the view of the fragment tagged SearchFragment is searched, so texts elsewhere
            // on the main screen cannot match.
            cell = main.supportFragmentManager.findFragmentByTag("SearchFragment")?.view?.let { shownText(it, "Wellbeing") }
            cell != null
        }
        println("Search shows: " + AppStart.texts(main))
        (cell!!.parent as View).performClick()
        // The channel row is clicked through the text's parent, not the text itself. The intent it
        // queues is kept and reused for both profile activities.
        val intent = shadowOf(main).nextStartedActivity

        val channel = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        var follow: TextView? = null
        SignInSteps.runUntil("follow button") { follow = shownText(channel.window.decorView, "Follow"); follow != null }
        println("Channel profile shows: " + AppStart.texts(channel))
        follow!!.performClick()
        // The wait needs both the new label and an enabled button in the same poll.
        SignInSteps.runUntil("following") { follow!!.text == "Following" && follow!!.isEnabled }

        // A fresh activity from the same intent starts with no state from the first one.
        val again = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        SignInSteps.runUntil("state read back") { shownText(again.window.decorView, "Following") != null }
        println("Opened again, the channel profile shows: " + AppStart.texts(again))
        assertEquals("Following", shownText(again.window.decorView, "Following")?.text)
    }
}
