/*
 * Creates two conversations through CreateConversationActivity, which is opened from the main
 * screen's add chat button by replaying its started intent. For each person, choose types a search
 * text, waits for the matching row and ticks its checkbox. actionButton then presses the last
 * button in the shown toolbar. One person leads straight to a ConversationActivity for channel
 * 7003. Two people lead first to a group name step whose button must read Done; after it, the
 * activity finishes and the group appears in the Chat tab's list.
 */
package com.prilavik.one.chat

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.chat.view.ui.ConversationActivity
import com.prilavik.one.chat.view.ui.CreateConversationActivity
import com.prilavik.one.fingerTap
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 13.3: from the main screen's "+", Ann starts a direct conversation with Cara, then a group with Ben and Cara, which
 * asks for its name.
 */
@RunWith(AppTestRunner::class)
class CreateConversationTest {
    @Test
    fun startDirectAndGroupConversations() {
        val main = SignInSteps.signInToMain()
        val list = ChatSteps.openChatTab(main)
        // The Chat tab is opened first so that its list exists when the new group is looked for at
        // the end.
        SignInSteps.runUntil("conversations listed") { list().childCount == 2 }

        val direct = newConversation(main)
        choose(direct, "Cara", "Cara Novak")
        actionButton(direct).performClick()
        var intent: android.content.Intent? = null
        SignInSteps.runUntil("conversation opened") {
            // Each try drains every intent the activity has started and keeps the first one for
            // ConversationActivity. The elvis keeps a match found on an earlier try, because a
            // drained intent is not returned again.
            intent = generateSequence { shadowOf(direct).nextStartedActivity }
                .firstOrNull { it.component?.className == ConversationActivity::class.java.name } ?: intent
            intent != null
        }
        assertEquals(7003L, intent!!.getLongExtra("com.prilavik.one.EXTRA_CHANNEL_ID", -1))
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        SignInSteps.runUntil("conversation with Cara") { "Cara Novak" in AppStart.texts(conversation) }
        println("New direct conversation shows: ${AppStart.texts(conversation)}")

        val group = newConversation(main)
        choose(group, "Ben", "Ben Ortiz")
        choose(group, "Cara", "Cara Novak")
        actionButton(group).performClick()
        // findViewById can give null before the name step is in place; the safe call keeps the
        // wait going instead of throwing.
        SignInSteps.runUntil("group name step") { group.findViewById<EditText>(R.id.group_name)?.isShown == true }
        group.findViewById<EditText>(R.id.group_name).setText("Walking club")
        val done = actionButton(group)
        println("Group name step's action button: \"${done.text}\", enabled: ${done.isEnabled}")
        assertEquals("Done", done.text.toString())
        SignInSteps.fingerTap(done)
        SignInSteps.runUntil("group created") { group.isFinishing }
        SignInSteps.runUntil("group listed") { ChatSteps.texts(list()).contains("Walking club") }
        println("Chat tab shows: ${ChatSteps.texts(list())}")
    }

    private fun newConversation(main: Activity): CreateConversationActivity {
        main.findViewById<View>(R.id.add_chat_button).performClick()
        return Robolectric.buildActivity(CreateConversationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Types [search] into the search field and ticks the found person. */
    private fun choose(activity: Activity, search: String, name: String) {
        activity.findViewById<EditText>(R.id.search_text).setText(search)
        val results = activity.findViewById<RecyclerView>(R.id.recycler_actors)
        SignInSteps.runUntil("$name found") { results.childCount > 0 && name in ChatSteps.texts(results) }
        // A row matches when any of its shown texts equals the name. The first CheckBox in that
        // row's subtree is the one ticked.
        ChatSteps.views(ChatSteps.row(results, name)).first { it is android.widget.CheckBox }.performClick()
    }

    /** The toolbar's action button (Next / Done). */
    private fun actionButton(activity: Activity): Button =
        ChatSteps.views(activity.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>()
            .first { it.isShown }.let { ChatSteps.views(it).filterIsInstance<Button>().last() }
}
