/*
 * Opens a joined count goal from the Hub carousel and selects the tracker's Leaderboard tab by its
 * label. It then waits until the ranking lists another participant and the user's own row,
 * labelled You.
 */
package com.prilavik.one.activities

import com.google.android.material.tabs.TabLayout
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Test
import org.junit.runner.RunWith

/** The leaderboard tab of a joined count goal: those who share their progress, ranked, and the user's own row as "You". */
@RunWith(AppTestRunner::class)
class LeaderboardTest {
    @Test
    fun leaderboardTabRanksTheParticipants() {
        val main = SignInSteps.signInToMain()
        val tracker = ActivitySteps.openTracker(main, ActivitySteps.openHub(main, "50,000 steps a week"), "50,000 steps a week")
        // single fails the test unless the tracker holds exactly one TabLayout, shown or not.
        val tabs = ActivitySteps.views(tracker.window.decorView, TabLayout::class.java).single()
        val label = tracker.getString(R.string.Leaderboard)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == label }.select()
        val you = tracker.getString(R.string.You)
        // Both names must show at the same time, so a partial load does not pass.
        SignInSteps.runUntil("ranking") {
            ActivitySteps.texts(tracker.window.decorView).let { "Ben Ortiz" in it && you in it }
        }
        println("Leaderboard shows: ${ActivitySteps.texts(tracker.window.decorView)}")
    }
}
