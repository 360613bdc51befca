/*
 * Signs in, opens the Chat tab and waits until the adapter holds two conversations and both rows
 * are laid out. It then checks the screen's texts for each conversation's name and last message,
 * and waits for the unread badge on the Chat tab.
 */
package com.prilavik.one.chat

import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 13.1: the Chat tab lists Ann's conversations with their last message, unread marks and the tab's badge. */
@RunWith(AppTestRunner::class)
class ChatListTest {
    @Test
    fun chatTabListsMyConversations() {
        val main = SignInSteps.signInToMain()
        val list = ChatSteps.openChatTab(main)
        SignInSteps.runUntil("conversations listed") { list().adapter?.itemCount == 2 && list().childCount == 2 }
        val texts = AppStart.texts(main)
        println("Chat tab shows: $texts")
        assertTrue(texts.containsAll(listOf("Step challenge team", "Let's beat last month's steps.", "Ben Ortiz", "We meet in the lobby at noon.")))
        // Both conversations have an unread message: the chat tab carries the badge.
        val chatTab = main.findViewById<BottomNavigationView>(R.id.navigation).findViewById<ViewGroup>(R.id.item_chat)
        // The badge counts as a TextView child of the tab's item view. Exactly one must appear, so
        // a missing badge or a second one keeps the wait going.
        SignInSteps.runUntil("chat badge") { (0 until chatTab.childCount).count { chatTab.getChildAt(it) is android.widget.TextView } == 1 }
    }
}
