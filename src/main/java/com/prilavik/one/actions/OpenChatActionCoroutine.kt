/*
 * Opens the conversation screen for a bound chat id, but only when startup data enables chat. With
 * chat disabled, or startup data missing, it returns false without any message. An id that does
 * not parse as a Long shows an info dialog on the main thread instead and also returns false.
 */
package com.prilavik.one.actions

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.briribex.one.engine.controls.layout.ChatControl
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.profile.models.R
import com.prilavik.one.chat.view.ui.ConversationActivity
import com.prilavik.one.features.StartupDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//Method to open chat conversation
suspend fun openChatActionCoroutine(fields: ViewModelFields, context: Context, chat: ChatControl): Boolean {

    val enableChat = StartupDataManager.startupData?.enableChat
    // Comparing with true treats both missing startup data and a null flag as chat being disabled.
    if (enableChat != true) {
        return false
    } else {
        val chatIdText = BindingResolver.resolveBindings(fields, context, chat.chatId)
        val chatId = chatIdText?.toLongOrNull()
        if (chatId != null) {

            val intent = Intent(context, ConversationActivity::class.java)
            // If a ConversationActivity is already in the task, CLEAR_TOP removes the activities
            // above it rather than stacking another instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.action = "com.prilavik.one.CHAT_NOTIFICATION_RECEIVED"
            intent.putExtra("com.prilavik.one.EXTRA_CHANNEL_ID", chatId)
            context.startActivity(intent)
            return true
        } else {
            withContext(Dispatchers.Main) {
                // The dialog is built on the main dispatcher because UI work must run there; its
                // single button only dismisses it.
                AlertDialog.Builder(context)
                    .setTitle(R.string.Info)
                    .setMessage(R.string.Chat_ConversationNotFound_Error)
                    .setPositiveButton(R.string.Ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            return false
        }

    }
}
