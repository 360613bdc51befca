package com.prilavik.one.chat

import android.widget.EditText
import android.widget.ImageButton
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.chat.view.ui.ConversationActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 13.2: Ann opens her conversation with Ben from the Chat tab, reads it and sends a text; Ben's answer arrives
 * while it is open, and Ann's app marks it read.
 */
@RunWith(AppTestRunner::class)
class ConversationTest {
    @Test
    fun readSendAndReceiveInAConversation() {
        val main = SignInSteps.signInToMain()
        val list = ChatSteps.openChatTab(main)
        SignInSteps.runUntil("conversations listed") { list().childCount == 2 }
        ChatSteps.row(list(), "Ben Ortiz").performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(7001L, intent.getLongExtra("com.prilavik.one.EXTRA_CHANNEL_ID", -1))
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        SignInSteps.runUntil("messages") { "We meet in the lobby at noon." in AppStart.texts(conversation) }

        // Nothing typed: the send button stays off.
        val send = conversation.findViewById<ImageButton>(R.id.send_message)
        assertFalse(send.isEnabled)
        conversation.findViewById<EditText>(R.id.message_input).setText("See you there!")
        SignInSteps.runUntil("send enabled") { send.isEnabled }
        send.performClick()

        // Sent once the server's copy has come back through the chat service.
        val viewModel = androidx.lifecycle.ViewModelProvider(conversation)[com.prilavik.one.chat.viewmodel.ConversationViewModel::class.java]
        SignInSteps.runUntil("sent") { viewModel.messages.value?.any { it.content == "See you there!" && it.id > 0 } == true }
        val ben = OtherMember("ben.ortiz@demoworks.test", "ben-demo-2")
        ben.call("POST", "chat/Channels/7001/Message?clientPostId=ben-1", "\"Great, I'll bring water.\"")
        ChatSteps.waitForText(conversation, "Great, I'll bring water.")
        println("Conversation shows: ${AppStart.texts(conversation)}")
        // Ann's app has read up to Ben's message (index 3): Ben's app sees it read.
        SignInSteps.runUntil("read by Ann") { "\"LastReadByOthers\":3" in ben.call("GET", "chat/Channels/7001/Messages") }

        // A picture from the gallery, with a caption.
        conversation.findViewById<android.view.View>(R.id.select_picture).performClick()
        tap(ShadowDialog.getLatestDialog(), "Gallery")
        val pick = shadowOf(conversation).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.action)
        val photo = java.io.File(conversation.cacheDir, "walk.jpg")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo)
        shadowOf(conversation).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        SignInSteps.runUntil("size choice") { ShadowDialog.getLatestDialog()?.let { d -> ChatSteps.texts(d.window!!.decorView).any { it.startsWith("Small") } } == true }
        tap(ShadowDialog.getLatestDialog(), "Small")
        conversation.findViewById<EditText>(R.id.message_input).setText("The route")
        SignInSteps.runUntil("picture attached") { ChatSteps.views(conversation.window.decorView).any { it.contentDescription == "Picture preview" && it.isShown } }
        send.performClick()
        SignInSteps.runUntil("picture sent") { "\"FileName\"" in ben.call("GET", "chat/Channels/7001/Messages") }
        ChatSteps.waitForText(conversation, "The route")
        println("After the picture, the conversation shows: ${AppStart.texts(conversation)}")
    }

    /** A refused chat token still reaches the caller: initialize refreshes it, as a conversation needs to load. */
    @Test
    fun aRefusedChatTokenStillRefreshes() {
        AppStart.useBackend()
        com.prilavik.one.chat.dataaccess.TwilioChatService.shutdown()
        var refreshed = false
        // Not signed in: the backend refuses chat/token/1.
        com.prilavik.one.chat.dataaccess.TwilioChatService.initialize(object : com.prilavik.one.chat.dataaccess.Refreshable {
            override fun refresh() { refreshed = true }
        })
        SignInSteps.runUntil("refresh after the refused token", 20) { refreshed }
    }

    /** Taps the button of the dialog whose text starts with [label]. */
    private fun tap(dialog: android.app.Dialog, label: String) =
        ChatSteps.views(dialog.window!!.decorView).first { it is android.widget.TextView && it.text.startsWith(label) }.performClick()
}
