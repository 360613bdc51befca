/*
 * Runs the team-lunch card's remaining action types against one detail screen, in an order that
 * the checks rely on. The set-data label must change from its initial text, and the failing
 * invoke's dialogs must be closed before the multi action. The chat start from multi is drained
 * before the open-chat tap's start is awaited. The conversation is driven by hand: the detail
 * pauses, the conversation is built and paused, and the detail resumes, as when returning to it.
 * Navigate comes last because it finishes the detail.
 */
package com.prilavik.one.cards

import com.prilavik.one.AppStart
import com.prilavik.one.SignInSteps
import com.prilavik.one.chat.view.ui.ConversationActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * The remaining action types on the team-lunch card (9101): set-data, an invoke whose call fails
 * (the retry dialog), multi, open chat and navigate.
 */
@RunWith(com.prilavik.one.AppTestRunner::class)
class ActionTypesTest {
    @Test
    fun setDataTimeoutMultiOpenChatAndNavigate() {
        val main = SignInSteps.signInToMain()
        val detail = CardSteps.openDetail(CardSteps.openFromNotification(main, 9101, "Team lunch on Friday"))
        SignInSteps.runUntil("detail") { "Your answer: not answered yet" in AppStart.texts(detail) }

        // set-data: the label bound to the field shows the new value
        CardSteps.tapText(detail, "I'll come")
        SignInSteps.runUntil("answer set") { "Your answer: Coming" in AppStart.texts(detail) }
        println("After set-data the card shows: ${AppStart.texts(detail)}")

        // invoke whose connection ends without an answer: the code's timeout dialog; Yes asks again, No gives up
        CardSteps.tapText(detail, "Check free tables")
        SignInSteps.runUntil("timeout dialog") { "The request timed out." in CardSteps.dialogTexts(detail) }
        println("Invoke without an answer shows: ${CardSteps.dialogTexts(detail)}")
        // Kept so that the wait below can tell the retry's new dialog from this one by identity.
        val asked = ShadowDialog.getLatestDialog()
        CardSteps.tapDialogButton(detail, "Yes")
        SignInSteps.runUntil("asked again") { ShadowDialog.getLatestDialog().let { it !== asked && it.isShowing } }
        CardSteps.tapDialogButton(detail, "No")
        // After No, the app's error dialog shows, and the wait looks for the status text inside
        // any of its lines.
        SignInSteps.runUntil("error") { CardSteps.dialogTexts(detail).any { "status -1" in it } }
        println("After retry and No: ${CardSteps.dialogTexts(detail)}")
        CardSteps.tapDialogButton(detail, "OK")

        // multi: its set-data, then its open-chat
        CardSteps.tapText(detail, "Bring a guest and tell Ben")
        SignInSteps.runUntil("multi answer") { "Your answer: Coming with a guest" in AppStart.texts(detail) }
        // This awaitStarted drains the multi action's chat start, so the next one sees only the
        // start from the open-chat tap.
        val fromMulti = CardSteps.awaitStarted(detail, "chat from multi") { it.component?.className == ConversationActivity::class.java.name }
        println("Multi action: the card shows ${AppStart.texts(detail)}; started ${fromMulti.component?.shortClassName} channel ${fromMulti.getLongExtra("com.prilavik.one.EXTRA_CHANNEL_ID", -1)}")

        // open chat: the conversation with Ben
        CardSteps.tapText(detail, "Ask Ben")
        val chat = CardSteps.awaitStarted(detail, "conversation") { it.component?.className == ConversationActivity::class.java.name }
        CardSteps.pause(detail)
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, chat).setup()
        SignInSteps.runUntil("conversation") { "We meet in the lobby at noon." in AppStart.texts(conversation.get()) }
        println("Open chat (channel ${chat.getLongExtra("com.prilavik.one.EXTRA_CHANNEL_ID", -1)}) shows: ${AppStart.texts(conversation.get())}")
        conversation.pause()
        // Resuming the detail by hand mirrors a return from the conversation, so the taps below
        // run on a resumed screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail)

        // navigate: a card's detail hands navigation back, the detail closes
        CardSteps.tapText(detail, "Done")
        // isFinishing turns true as soon as the detail calls finish, so the wait ends without the
        // activity being destroyed.
        SignInSteps.runUntil("detail closed") { detail.isFinishing }
        println("Navigate action: detail finishing=${detail.isFinishing}")
    }
}
