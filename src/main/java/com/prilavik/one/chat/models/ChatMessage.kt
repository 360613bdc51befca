/*
 * Holds one chat message and builds it from the server's JSON. fromJson reads strings through this
 * package's JSON helpers. It takes the sender from the embedded Sender object, or looks it up in
 * the members passed in. It never sets localImage or isError, so a parsed message carries no local
 * picture and is not marked failed. channelId only appears in the error text.
 */
package com.prilavik.one.chat.models

import android.graphics.Bitmap
import com.briribex.one.utils.DateFormatUtil
import org.json.JSONObject
import java.util.Date

/**
 * One chat message. index is its position in the channel (the Twilio message index), and
 * clientPostId the id the sending client gave it, which links a message sent from here to the
 * server's copy. localImage is the picture of a message sent from here until the server's copy
 * with its attachment arrives; isError marks a message that could not be sent.
 */
data class ChatMessage(
    val id: Long,
    val content: String,
    val actorId: Long,
    val actor: ChatActor?,
    val dateCreated: Date,
    val index: Long,
    val attachment: ChatAttachment? = null,
    val localImage: Bitmap? = null,
    val clientPostId: String? = null,
    val isError: Boolean = false
) {
    companion object {
        /**
         * The sender is the "Sender" object when present, else the member with the "UserId".
         * A missing or unreadable date throws IllegalArgumentException. clientPostId, when given,
         * stands in for an absent "ClientPostId".
         */
        fun fromJson(
            json: JSONObject,
            channelId: Long = 0L,
            members: List<ChatActor> = emptyList(),
            clientPostId: String? = null
        ): ChatMessage {
            // optLong gives 0 when "Id" is absent or not a number.
            val id = json.optLong("Id")
            // Any null result of parseDate throws, including the one for an absent or JSON null
            // "DateCreated".
            val date = DateFormatUtil.parseDate(getJsonNullableString(json, "DateCreated"))
                ?: throw IllegalArgumentException(
                    "Received ChatMessage $id of channel $channelId with a null create date: ${json.optString("DateCreated")}"
                )
            val sender = json.optJSONObject("Sender")?.let { ChatActor.fromJson(it) }
            // "UserId" wins over the Sender's id. For example, UserId 7 with a Sender of actorId 9
            // gives actorId 7 but actor still the Sender. With neither present, actorId is 0.
            val actorId = if (json.has("UserId")) json.optLong("UserId") else sender?.actorId ?: 0L
            // The members list is searched only when there is no Sender, and no match leaves actor
            // null. An absent "Message" becomes the empty string.
            return ChatMessage(
                id = id,
                content = getJsonNullableString(json, "Message") ?: "",
                actorId = actorId,
                actor = sender ?: members.firstOrNull { it.actorId == actorId },
                dateCreated = date,
                index = json.optLong("Index"),
                attachment = json.optJSONObject("Attachment")?.let { ChatAttachment.fromJson(it) },
                clientPostId = getJsonNullableString(json, "ClientPostId") ?: clientPostId
            )
        }
    }
}
