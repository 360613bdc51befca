/*
 * Signs in, opens the user's own profile from the avatar, finds the profile row whose title counts
 * one cheer, and opens it to reach the fragment that lists the cheers the user sent. Robolectric
 * does not launch activities, so the profile activity is built from the intent the main activity
 * started. Each step then polls with runUntil until the row, the resumed fragment and the expected
 * cheer text appear.
 */
package com.prilavik.one.hub

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.main.view.ui.MyCheersListFragment
import com.prilavik.one.profile.view.ui.ProfileActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MyCheersTest {
    /** Avatar → own profile → the cheers row: the list of cheers I sent (cards/sync feedtype:mycheers). */
    @Test
    fun myCheersList() {
        val main = SignInSteps.signInToMain()
        main.findViewById<View>(R.id.avatar_view).performClick()
        // The intent taken from the shadow is the one the avatar click started, so the profile
        // sees the same extras the app gave it.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        fun cheersRow(): View? {
            val rows = profile.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
            // Scrolling to the last adapter position makes the recycler lay out rows further down,
            // because only laid-out children are searched below. With no adapter, (1) - 1 gives
            // position 0.
            rows.scrollToPosition((rows.adapter?.itemCount ?: 1) - 1)
            return (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Cheers (1)" }
        }
        // The finally block prints the profile's texts whether or not the wait times out, so a
        // failed wait still shows what the screen held.
        try { SignInSteps.runUntil("cheers row") { cheersRow() != null } }
        finally { println("Profile shows: " + AppStart.texts(profile)) }
        // The row is looked up again rather than kept from the wait, because the recycler may have
        // rebound its children since then.
        cheersRow()!!.findViewById<View>(R.id.container).performClick()
        SignInSteps.runUntil("my cheers") {
            profile.supportFragmentManager.fragments.any { it is MyCheersListFragment && it.isResumed } &&
                AppStart.texts(profile).contains("Ann Lee cheered Cara Novak")
        }
        println("My cheers show: " + AppStart.texts(profile))
        assertTrue(AppStart.texts(profile).contains("Ann Lee cheered Cara Novak"))
    }
}
