/*
 * Turns incoming Firebase push messages into system notifications. onMessageReceived refreshes the
 * notification center and takes the text from "body", or else from "alert". It maps "Screen" to a
 * target screen, hands off to handleData, then applies any "BadgeCount" to the launcher badge.
 * handleData sends chat messages (MessageType "3") through an ordered broadcast so that a
 * registered receiver can suppress the notification, and builds card intents with card extras for
 * other messages. Every path ends in showNotification, which on Android O and later gets its
 * channel from ensureChannel; a new token resets the sync controller.
 */
package com.prilavik.one.services

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.briribex.one.common.SyncController
import com.briribex.one.logging.CrashLogger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prilavik.one.R
import com.prilavik.one.activities.PushActivity
import com.prilavik.one.audio.services.ResourceIdResolver
import com.prilavik.one.cards.view.ui.CardDetailActivity
import com.prilavik.one.chat.view.ui.ConversationActivity
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.notificationcenter.NotificationCenterService
import com.prilavik.one.utils.TargetScreen
import java.util.Random
import me.leolin.shortcutbadger.ShortcutBadger
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class PushListenerService : FirebaseMessagingService(), DIAware {
    override val di: DI by closestDI()

    /**
     * Resolved lazily from the DI container on first use, which is the refresh call at the start
     * of every incoming message.
     */
    private val notificationCenterService: NotificationCenterService by instance()

    /**
     * Ensures the notification channel is created
     */
    private fun ensureChannel(type: Int, notificationManager: NotificationManager): String {
        // An existing channel id is returned at once, so the settings below apply only when the
        // channel is first created. Type 1 maps to the chat channel, and any other value, such as
        // the default 0, maps to the general channel.
        val id: String
        val name: String
        val description: String
        // Type 1 is a chat notification, every other type belongs to cards
        if (type != 1) {
            val oldChannelId = "com.prilavik.one.REGULAR_CHANNEL_ID"
            id = "com.prilavik.one.GENERAL_CHANNEL_ID"
            val existingChannel = notificationManager.getNotificationChannel(id)

            if (existingChannel != null) {
                return id
            }

            // The legacy channel is removed only on the path that creates its replacement, so
            // later calls that find the general channel never reach this line.
            notificationManager.deleteNotificationChannel(oldChannelId)
            name = "Cards"
            description = "Card notifications (new cards or comments)"
        } else {
            id = "com.prilavik.one.CHAT_CHANNEL_ID"

            val existingChannel = notificationManager.getNotificationChannel(id)

            if (existingChannel != null) {
                return id
            }

            name = "Chat"
            description = "Chat notifications"
        }
        // Create the channel object with the unique ID
        val notificationChannel = NotificationChannel(
            id,
            name,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.description = description

        notificationChannel.enableLights(true)
        // With no startup data or no primary color, the channel light falls back to white.
        val primaryColor = StartupDataManager.startupData?.appStyle?.primaryColor
        notificationChannel.lightColor = primaryColor?.toColorInt() ?: Color.WHITE
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern = vibrationPattern

        val attributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        val path = "android.resource://$packageName/${R.raw.basic}"
        notificationChannel.setSound(Uri.parse(path), attributes)

        // Register the channel with the system
        notificationManager.createNotificationChannel(notificationChannel)

        return id
    }

    /**
     * Parse a notification URL and return the associated channelId
     */
    private fun parseChannelId(chatUrl: String?): Long? {
        // Scans the path segments from the end and returns the last one that parses as a Long. For
        // "chat/channels/42/messages" the reversed segments are messages, 42, channels, chat, so
        // 42 is returned; a trailing slash only adds an empty segment, which is skipped.
        if (chatUrl != null) {
            chatUrl.split("/")
                .reversed()
                .mapNotNull {
                    it.toLongOrNull()
                }
                .firstOrNull()
                ?.let {
                    // Because let is inline, this return leaves parseChannelId itself, so the
                    // error log below runs only when the URL is null or has no numeric segment.
                    return it
                }
        }

        CrashLogger.instance.error("Could not get channel Id from url $chatUrl.", tag = "PushListenerService")
        return null
    }

    /**
     * Handles the received content by sending and receiving the broadcasts to open the notification
     * @param content - The push body content
     * @param targetScreen - Target screen of the notification
     * @param data - Push body map
     */
    private fun handleData(content: String, targetScreen: TargetScreen, data: Map<String, String>) {
        val messageType = data["MessageType"]
        val title = data["title"]

        // Only MessageType "3" is treated as chat; a missing type or any other value takes the
        // card path.
        if (!messageType.isNullOrEmpty() && messageType == "3") {
            // Without a numeric channel id in "Url", the chat message is dropped and no
            // notification is shown.
            val channelId = parseChannelId(data["Url"]) ?: return
            val broadcast = Intent("com.prilavik.one.CHAT_NOTIFICATION_RECEIVED")

            // The anonymous receiver is the final result receiver: it runs after every receiver
            // registered for the action. It starts from RESULT_OK with no initial data or extras,
            // so any earlier receiver can flag the message through the result extras.
            sendOrderedBroadcast(
                broadcast, null, object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // Passing false means no empty Bundle is created, so this is null when no
                        // receiver set extras. Null does not equal 1, so that case still leads to
                        // a notification.
                        val resultExtras = getResultExtras(false)
                        // Only notify when no receiver has marked the message as processed
                        if (resultExtras?.getByte("com.prilavik.one.EXTRA_PROCESSED") != 1.toByte()) {
                            val chatIntent = Intent(this@PushListenerService, ConversationActivity::class.java)
                            // CLEAR_TOP reuses an existing ConversationActivity in the task by
                            // finishing any activities above it.
                            chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            chatIntent.action = "com.prilavik.one.CHAT_NOTIFICATION_RECEIVED"
                            chatIntent.putExtra("com.prilavik.one.EXTRA_CHANNEL_ID", channelId)
                            // Type 1 selects the chat channel, while the id stays random, so each
                            // chat message gets its own notification.
                            showNotification(content, title, chatIntent, type = 1)
                        }
                    }
                }, null, Activity.RESULT_OK, null, null
            )
        } else {
            val appId = data["AppId"]
            val cardId = data["CardId"]
            // Card notifications need both ids and a card id other than "0"; anything else falls
            // back to a plain notification that opens LoginActivity under a random id.
            if (!appId.isNullOrEmpty() && !cardId.isNullOrEmpty() && cardId != "0") {
                val cardIdLong = cardId.toLong()

                val targetActivity = when (targetScreen) {
                    TargetScreen.DetailsScreen -> CardDetailActivity::class.java
                    else -> PushActivity::class.java
                }

                val intent = Intent(this, targetActivity)
                // A random suffix makes the action differ every time, so Intent.filterEquals never
                // matches an older intent and no earlier PendingIntent is reused. Card 57 with
                // random 0.25 gives the action "570.25".
                intent.action = cardIdLong.toString() + Math.random().toString()
                intent.putExtra("com.prilavik.one.extra.IS_FROM_NOTIFICATION", true)
                intent.putExtra("com.prilavik.one.Card.EXTRA_CARD_DEFINITION_ID", appId)
                intent.putExtra("com.prilavik.one.Card.EXTRA_CARD_ID", cardIdLong)
                // The card id is the unique id, so a second push for the same card replaces that
                // card's existing notification instead of adding another.
                showNotification(content, title, intent, cardIdLong)
            } else {
                showNotification(content, title)
            }
        }
    }

    /**
     * Shows notification
     */
    private fun showNotification(
        content: String,
        title: String?,
        intent: Intent = Intent(this, LoginActivity::class.java),
        uniqueId: Long = Random().nextLong(),
        type: Int = 0
    ) {
        // Each notification id gets its own request code, so FLAG_UPDATE_CURRENT does not overwrite
        // the extras of an earlier pending intent for a different notification.
        val requestCode = uniqueId.hashCode()
        notificationId += 1

        val pendingIntent =
            PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val icon = BitmapFactory.decodeResource(resources, ResourceIdResolver.getLauncherIconResId())
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Before Android O there are no channels, so vibration is set on the builder; from O on,
        // the channel from ensureChannel carries vibration, lights and sound.
        val notificationBuilder = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> NotificationCompat.Builder(this)
                .setVibrate(vibrationPattern)

            else -> {
                val channelId = ensureChannel(type, notificationManager)
                NotificationCompat.Builder(this, channelId)
            }
        }

        // Without a primary color, the notification accent falls back to transparent.
        val primaryColor = StartupDataManager.startupData?.appStyle?.primaryColor
        notificationBuilder.setLargeIcon(icon)
            .setSmallIcon(ResourceIdResolver.getNotificationIconResId())
            .setColor(primaryColor?.toColorInt() ?: Color.TRANSPARENT)
            .setContentTitle(getString(ResourceIdResolver.getAppNameResId()))
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // The notification id is the same hash as the request code. Long.hashCode folds the high
        // and low 32 bits together, so small ids such as 57 map to 57.
        notificationManager.notify(uniqueId.hashCode(), notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val crashLogger = CrashLogger.instance
        crashLogger.info("Incoming push notification received.", tag = "PushListenerService")
        // The notification center is refreshed for every message, including ones that produce no
        // notification.
        notificationCenterService.refresh()

        val data = remoteMessage.data
        crashLogger.debug("Push Notification Received: $data", tag = "PushListenerService")


        // A missing "Screen" key selects index 0.
        val screenIndex = data["Screen"]?.toInt() ?: 0
        val targetScreen = TargetScreen.fromIndex(screenIndex)

        // When both "body" and "alert" are missing, no notification is shown, but the badge count
        // below is still applied.
        val content = data["body"]
        if (content != null) {
            handleData(content, targetScreen, data)
        } else {
            data["alert"]?.let { alertContent ->
                handleData(alertContent, targetScreen, data)
            }
        }

        // The badge is updated whether or not a notification was shown.
        data["BadgeCount"]?.let {
            ShortcutBadger.applyCount(this, it.toInt())
        }
    }

    override fun onNewToken(token: String) {
        // The controller is resolved only when a token arrives, and the token value itself is not
        // passed to it.
        val pushNotificationUtils: SyncController by instance()
        pushNotificationUtils.reset()
    }
}
