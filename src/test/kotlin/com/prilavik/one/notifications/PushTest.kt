/*
 * push builds a RemoteMessage the way Firebase delivers one, putting each data pair into the
 * bundle as a string next to a fixed "from" sender. PushTest feeds PushListenerService three
 * pushes: a card push, a chat push and a badge-only push. It then fires each notification's
 * content intent and checks, channel by channel, which screen that intent opens. A launcher
 * receiver for BADGE_COUNT_UPDATE is registered first, so the badge count goes out as a broadcast
 * the test can read back.
 */
package com.prilavik.one.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.cards.view.ui.CardDetailActivity
import com.prilavik.one.chat.view.ui.ConversationActivity
import com.prilavik.one.runUntil
import com.prilavik.one.services.PushListenerService
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A push with [data], as Firebase hands it to the app's messaging service. */
internal fun push(vararg data: Pair<String, String>) =
    RemoteMessage(Bundle().apply { putString("from", "651234567890"); data.forEach { putString(it.first, it.second) } })

@RunWith(AppTestRunner::class)
class PushTest {
    /** A card push, a chat push and a badge count, as Firebase hands them to the app's messaging service. */
    @Test
    fun pushesShowNotificationsThatOpenTheirScreens() {
        val main = SignInSteps.signInToMain()
        // The phone's launcher takes badge counts (the broadcast ShortcutBadger's default badger sends).
        val launcher = ComponentName("com.android.launcher3", "com.android.launcher3.BadgeReceiver")
        // The launcher's package is installed first, so the receiver and its filter added next
        // belong to an installed package.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = launcher.packageName })
        shadowOf(main.packageManager).addReceiverIfNotPresent(launcher)
        shadowOf(main.packageManager).addIntentFilterForReceiver(launcher, IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"))
        val service = Robolectric.buildService(PushListenerService::class.java).create().get()
        service.onMessageReceived(push("title" to "Benefits", "body" to "Open enrolment starts today.",
            "AppId" to "news", "CardId" to "6101", "Screen" to "1"))
        service.onMessageReceived(push("title" to "Ben Ortiz", "body" to "Lunch at noon?", "MessageType" to "3",
            "Url" to "https://127.0.0.1:8089/chat/channels/7001"))
        // This push carries only BadgeCount, and the wait below expects two notifications after
        // three pushes, so the badge push must not add one.
        service.onMessageReceived(push("BadgeCount" to "3"))

        val notifications = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        SignInSteps.runUntil("both notifications") { notifications.allNotifications.size == 2 }
        // Each notification is keyed by its channel. toMap keeps the last entry per key, so two
        // notifications on one channel would collapse into one.
        val opened = notifications.allNotifications.map { n ->
            val extras = n.extras
            n.contentIntent.send()
            // The content intent is sent through the application, so its start is read from the
            // application's shadow.
            val started = shadowOf(main.application).nextStartedActivity
            println("Notification on ${n.channelId}: '${extras.getString("android.title")}' / '${extras.getString("android.text")}'" +
                " → tap opens ${started.component?.shortClassName} " +
                "(card ${started.getLongExtra("com.prilavik.one.Card.EXTRA_CARD_ID", 0)}, chat ${started.getLongExtra("com.prilavik.one.EXTRA_CHANNEL_ID", 0)})")
            n.channelId to started.component?.className
        }.toMap()
        assertEquals(CardDetailActivity::class.java.name, opened["com.prilavik.one.GENERAL_CHANNEL_ID"])
        assertEquals(ConversationActivity::class.java.name, opened["com.prilavik.one.CHAT_CHANNEL_ID"])
        // The last badge broadcast is taken, so if more than one was sent, the latest count is the
        // one checked.
        val badge = shadowOf(main.application).broadcastIntents.last { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }
        println("Launcher badge: ${badge.getIntExtra("badge_count", -1)} for ${badge.getStringExtra("badge_count_class_name")}")
        // The extra defaults to -1, so a broadcast without badge_count fails this assert.
        assertEquals(3, badge.getIntExtra("badge_count", -1))
    }
}
