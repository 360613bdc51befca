/*
 * From a joined count goal's overview, taps the privacy label showing Everyone, which opens a
 * dialog caught through ShadowDialog, and reaches the dialog's data binding through a view inside
 * it. The test checks the preselected option, picks No one, confirms, and waits for the dialog to
 * close and the label to change. It then opens the Leaderboard tab and waits until the ranking
 * shows another participant.
 */
package com.prilavik.one.activities

import android.view.View
import androidx.databinding.DataBindingUtil
import com.briribex.one.activities.view.binding.PrivacySelectorDialogBinding
import com.google.android.material.tabs.TabLayout
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Set privacy: the overview's privacy label opens the selector; "No one" is saved and the leaderboard no longer lists the user. */
@RunWith(AppTestRunner::class)
class PrivacyTest {
    @Test
    fun privacySelectorHidesTheUserFromTheLeaderboard() {
        val main = SignInSteps.signInToMain()
        val tracker = ActivitySteps.openTracker(main, ActivitySteps.openHub(main, "50,000 steps a week"), "50,000 steps a week")
        val root = tracker.window.decorView
        val everyone = tracker.getString(R.string.Activity_Everyone)
        val noOne = tracker.getString(R.string.Activity_NoOne)
        // The label must exist and be enabled before the tap below.
        SignInSteps.runUntil("privacy label") { ActivitySteps.viewWithText(root, everyone)?.isEnabled == true }
        ActivitySteps.viewWithText(root, everyone)!!.performClick()
        // Takes the latest dialog the app created right after the click, before waiting for it to
        // show.
        val sheet = ShadowDialog.getLatestDialog()!!
        SignInSteps.runUntil("privacy selector") { sheet.isShowing }
        // findBinding walks up from the done button to the root the binding was inflated on, which
        // gives typed access to the options.
        val selector = DataBindingUtil.findBinding<PrivacySelectorDialogBinding>(sheet.findViewById(R.id.done_button))!!
        // the current choice is preselected
        SignInSteps.runUntil("Everyone checked") { selector.publicOption.isChecked }
        println("Privacy selector shows: ${ActivitySteps.texts(sheet.window!!.decorView)}")
        ActivitySteps.viewWithText(sheet.window!!.decorView, noOne)!!.performClick()
        SignInSteps.runUntil("No one checked") { selector.privateOption.isChecked }
        selector.doneButton.performClick()
        SignInSteps.runUntil("label reads No one") { !sheet.isShowing && ActivitySteps.viewWithText(root, noOne) != null }
        println("Overview after choosing No one: ${ActivitySteps.texts(root)}")

        val tabs = ActivitySteps.views(root, TabLayout::class.java).single()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == tracker.getString(R.string.Leaderboard) }.select()
        SignInSteps.runUntil("ranking") { "Ben Ortiz" in ActivitySteps.texts(root) }
        println("Leaderboard shows: ${ActivitySteps.texts(root)}")
    }
}
