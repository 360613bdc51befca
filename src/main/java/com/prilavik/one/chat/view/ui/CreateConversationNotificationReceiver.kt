/*
 * Flags the ordered broadcast it receives as processed, for the receivers that run after it.
 */
package com.prilavik.one.chat.view.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered while a conversation is being created: marks the ordered chat-notification broadcast
 * as processed, so no system notification takes the user away from the screen.
 */
class CreateConversationNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Passing true creates the result bundle if it is missing. Every delivered broadcast is
        // marked, whatever it carries.
        getResultExtras(true).putByte("com.prilavik.one.EXTRA_PROCESSED", 1)
    }
}
