/*
 * Signs in as a user of a tenant whose tab settings hide Discover, checks the bottom navigation's
 * tab order by resource entry names, waits for the Tasks tab's badge, then opens the tab and
 * checks that only the open tasks are listed.
 */
package com.prilavik.one.hub

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.main.view.ui.TaskListFragment
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/**
 * My tasks: a tenant whose tab settings hide Discover gets the Tasks tab in its place, with a badge while tasks are
 * open; the tab lists the open task cards.
 */
@RunWith(AppTestRunner::class)
class TasksTest {
    @Test
    fun tasksTabListsOpenTasks() {
        val main = SignInSteps.signInToMain("dana.park@demoops.test", "dana-ops-1", "DEMOOPS")
        val navigation = main.findViewById<BottomNavigationView>(R.id.navigation)
        // Item ids are turned into resource entry names, for example R.id.item_tasks into
        // "item_tasks", so the assertion below compares readable names instead of generated ints.
        val tabs = (0 until navigation.menu.size()).map { main.resources.getResourceEntryName(navigation.menu.getItem(it).itemId) }
        println("TABS: $tabs")
        assertEquals(listOf("item_hub", "item_tasks", "item_chat", "item_notifications", "item_more"), tabs)
        val tasksTab = navigation.findViewById<android.view.ViewGroup>(R.id.item_tasks)
        // The badge is a TextView child added to the tab's item view, so finding any TextView
        // child means the badge is showing.
        SignInSteps.runUntil("task badge", 40) { (0 until tasksTab.childCount).any { tasksTab.getChildAt(it) is android.widget.TextView } }

        tasksTab.performClick()
        val open = listOf("Sign the safety checklist", "Confirm your shift swap")
        // tab returns null until the fragment exists, and its view may be null, so the safe call
        // keeps the wait polling instead of failing.
        SignInSteps.runUntil("tasks listed") { feedTexts(main.tab<TaskListFragment>()?.view).containsAll(open) }
        val shown = feedTexts(main.tab<TaskListFragment>()!!.view)
        println("TASKS: $shown")
        // A task that is not open must not appear among the listed cards.
        assertFalse(shown.contains("Book your first-aid course"))
    }
}
