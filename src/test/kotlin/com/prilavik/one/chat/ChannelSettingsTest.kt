/*
 * Drives one conversation's settings under Robolectric. From the Chat tab it opens a two-member
 * conversation and then its settings fragment. It then mutes the conversation, adds a member
 * through the search screen, opens the report dialog and leaves. The settings views are read from
 * the fragment's private binding by reflection, and alerts are read through dialog, which waits
 * for a showing one. After leaving, the tab must settle on exactly one row even after the list is
 * fetched again; a second member's call to the server is only printed.
 */
package com.prilavik.one.chat

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.binding.ChannelSettingsBaseBinding
import com.prilavik.one.chat.view.ui.ConversationActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 13.4: in her conversation with Ben, Ann opens its settings, mutes it, adds Cara, reports abuse (to the
 * tenant's address) and leaves it.
 */
@RunWith(AppTestRunner::class)
class ChannelSettingsTest {
    @Test
    fun manageAConversation() {
        val main = SignInSteps.signInToMain()
        // the main screen asks about push notifications first: Ann answers No
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val list = ChatSteps.openChatTab(main)
        SignInSteps.runUntil("conversations listed") { list().childCount == 2 }
        ChatSteps.row(list(), "Ben Ortiz").performClick()
        // Clicking a row only queues the intent, so the conversation is built by hand from the
        // main screen's next started activity.
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        ChatSteps.waitForText(conversation, "We meet in the lobby at noon.")
        // The header title is the TextView with the name that has a click listener, and that click
        // opens the settings.
        ChatSteps.views(conversation.window.decorView).first { it is TextView && it.text == "Ben Ortiz" && it.hasOnClickListeners() }.performClick()

        var binding = settings(conversation)
        ChatSteps.waitForText(conversation, "2 participants")
        println("Settings show: ${ChatSteps.texts(binding.root)}")

        binding.notificationSwitch.performClick()
        SignInSteps.runUntil("muted") { binding.notificationSwitch.isChecked && binding.titleText.text == conversation.getString(R.string.Chat_UnmuteConversation) }

        binding.headerLayout.performClick()
        SignInSteps.runUntil("members screen") { conversation.findViewById<EditText>(R.id.search_text)?.isShown == true }
        conversation.findViewById<EditText>(R.id.search_text).setText("Cara")
        val results = conversation.findViewById<RecyclerView>(R.id.recycler_actors)
        SignInSteps.runUntil("Cara found") { "Cara Novak" in ChatSteps.texts(results) }
        ChatSteps.views(ChatSteps.row(results, "Cara Novak")).first { it is android.widget.CheckBox }.performClick()
        ChatSteps.views(conversation.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first { it.isShown }
            .let { ChatSteps.views(it).filterIsInstance<android.widget.Button>().last() }.performClick()
        // Fetched again, so the checks read the settings fragment resumed after the members screen
        // rather than the earlier binding.
        binding = settings(conversation)
        // The name text carries the member count, which is expected to contain 3 once one member
        // joins the two.
        SignInSteps.runUntil("Cara added") { binding.nameText.text.contains("3") }
        println("Settings show: ${ChatSteps.texts(binding.root)}")

        binding.leaveText.performClick()
        val report = dialog()
        val reportText = report.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(reportText, "abuse@demoworks.test" in reportText)
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        binding.subtitleText.performClick()
        // Passing report makes the wait skip the report alert, which can still be the latest, and
        // take the leave confirmation.
        dialog(report).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignInSteps.runUntil("left") { conversation.isFinishing }
        // The Chat tab lists the remaining conversation once, also after the app has fetched the changed list.
        SignInSteps.runUntil("Ben's conversation gone") { list().childCount > 0 && "Ben Ortiz" !in ChatSteps.texts(list()) }
        // A fixed two seconds of wall-clock time lets a later refetch of the list arrive before
        // its rows are counted.
        val settled = System.currentTimeMillis() + 2000
        SignInSteps.runUntil("list settled") { System.currentTimeMillis() > settled }
        println("Chat tab after leaving: ${ChatSteps.texts(list())}, rows: ${list().adapter!!.itemCount}")
        assertEquals(1, list().adapter!!.itemCount)
        val ben = OtherMember("ben.ortiz@demoworks.test", "ben-demo-2")
        println("Ben's app now sees: ${ben.call("GET", "chat/User/Channels/7001")}")
    }

    /** The settings screen's views, once it shows. */
    private fun settings(conversation: ConversationActivity): ChannelSettingsBaseBinding {
        var settings: ChannelSettingsBaseBinding? = null
        SignInSteps.runUntil("settings") {
            // The fragment is matched by simple class name and must be resumed. getDeclaredField
            // reads binding from that class only, so the lookup fails if the field is renamed or
            // moved to a superclass.
            settings = conversation.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "ChannelSettingsFragment" && it.isResumed }
                ?.let { f -> f.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(f) as ChannelSettingsBaseBinding }
            settings != null
        }
        return settings!!
    }

    /** The alert that shows, other than [previous]. */
    private fun dialog(previous: AlertDialog? = null): AlertDialog {
        var dialog: AlertDialog? = null
        SignInSteps.runUntil("dialog") {
            // The latest dialog counts only if it is an AlertDialog, is showing and is not the
            // same object as previous.
            dialog = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== previous }
            dialog != null
        }
        return dialog!!
    }
}
