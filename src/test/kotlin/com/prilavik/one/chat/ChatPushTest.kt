/*
 * Sends a chat push through the push listener service twice: once while the conversation screen is
 * resumed, and once after it is paused. The conversation is opened from its row in the Chat tab by
 * replaying the started intent in a Robolectric activity controller. Before the first push, the
 * other member posts the message to the backend. The tray is read through the NotificationManager
 * shadow. With the screen open, the new text must show and no notification may be posted. After
 * the pause, the next push must post exactly one notification.
 */
package com.prilavik.one.chat

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.chat.view.ui.ConversationActivity
import com.prilavik.one.runUntil
import com.prilavik.one.services.PushListenerService
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 13.5: Ben's message comes with a chat push while Ann has their conversation open: the conversation shows it and
 * the push posts no notification; once Ann has left the conversation, the next chat push goes to the tray.
 */
@RunWith(AppTestRunner::class)
class ChatPushTest {
    @Test
    fun chatPushGoesToTheOpenConversation() {
        val main = SignInSteps.signInToMain()
        val list = ChatSteps.openChatTab(main)
        SignInSteps.runUntil("conversations listed") { list().childCount == 2 }
        ChatSteps.row(list(), "Ben Ortiz").performClick()
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        ChatSteps.waitForText(controller.get(), "We meet in the lobby at noon.")

        // The service is only created, never bound or started. onMessageReceived is called
        // directly, as if the FCM message had just arrived.
        val push = Robolectric.buildService(PushListenerService::class.java).create().get()
        val tray = shadowOf(main.getSystemService(NotificationManager::class.java))
        OtherMember("ben.ortiz@demoworks.test", "ben-demo-2").call("POST", "chat/Channels/7001/Message?clientPostId=ben-2", "\"Running late, 5 min.\"")
        push.onMessageReceived(chatPush("Running late, 5 min."))
        ChatSteps.waitForText(controller.get(), "Running late, 5 min.")
        println("Conversation shows: ${ChatSteps.texts(controller.get().window.decorView)}; notifications: ${tray.allNotifications.size}")
        assertEquals(0, tray.allNotifications.size)

        // Pausing the activity takes the conversation out of the foreground. No backend post comes
        // before this push, so only the tray is checked.
        controller.pause()
        push.onMessageReceived(chatPush("Are you coming?"))
        SignInSteps.runUntil("notification") { tray.allNotifications.size == 1 }
        println("After leaving, the tray shows: ${tray.allNotifications.map { it.extras.getString("android.text") }}")
    }

    /** A chat push as the backend sends it through FCM (MessageType 3, the channel in the Url). */
    private fun chatPush(text: String) = RemoteMessage(Bundle().apply {
        putString("MessageType", "3")
        putString("Url", "${System.getProperty("backend.url")}/chat/channels/7001")
        putString("title", "Ben Ortiz")
        putString("body", text)
    })
}
