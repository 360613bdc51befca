/*
 * Marks an ordered broadcast as handled by putting a processed flag in its result extras, so
 * receivers later in the order can see it.
 */
package com.prilavik.one.chat.view.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered while a conversation is in the foreground: marks the ordered chat-notification
 * broadcast as processed, so no system notification is shown for the message; the open
 * conversation shows it.
 */
class ConversationNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // getResultExtras(true) creates the bundle when there is none. The intent is not read, so
        // every broadcast received is marked.
        getResultExtras(true).putByte("com.prilavik.one.EXTRA_PROCESSED", 1)
    }
}
