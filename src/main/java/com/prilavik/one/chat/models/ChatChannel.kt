/*
 * Models a channel summary from the server and derives unread, group and last-activity values
 * once, at construction. isGroup is true for any memberCount above one, so a two-person channel
 * counts as a group. fromJson maps the JSON keys and throws IllegalArgumentException when
 * DateCreated does not parse. A faulty LastMessage is logged and replaced with null.
 */
package com.prilavik.one.chat.models

import com.briribex.one.logging.CrashLogger
import com.briribex.one.utils.DateFormatUtil
import org.json.JSONObject
import java.util.Date

/**
 * Channel summary; key is matched against the Twilio channel sid in PrilavikChatService.
 */
data class ChatChannel(
    val id: Long,
    val title: String,
    val key: String,
    val channelType: Int, //TODO use these numbers to create a enum...
    val unreadMessages: Int,
    val dateCreated: Date,
    val memberCount: Int,
    val icon: String?,
    val lastMessage: ChatMessage?,
    val createdBy: ChatActor?,
    val notify: Boolean
    ) {
    /**
     * If the channel has unread messages.
     */
    @get:JvmName("hasUnread")
    val hasUnread = unreadMessages > 0

    /**
     * If the channel is a Group channel
     */
    val isGroup = memberCount > 1

    /**
     * The Date for the last activity the channel had
     */
    val lastActivityDate = lastMessage?.dateCreated ?: dateCreated



    companion object {
        private const val TAG = "ChatChannel"

        /**
         * Missing numeric fields become 0 and Notify becomes false through the opt getters. A
         * CreatedBy that fails to parse is not caught here, so its exception reaches the caller.
         */
        fun fromJson(jsonObject: JSONObject): ChatChannel {
            val id = jsonObject.optLong("Id")
            val title = getJsonString(jsonObject, "Title")
            return ChatChannel(
                id,
                title,
                getJsonString(jsonObject, "Key"),
                jsonObject.optInt("ChannelType"),
                jsonObject.optInt("UnreadMessages"),
                memberCount = jsonObject.optInt("MemberCount"),
                icon = getJsonNullableString(jsonObject, "Icon"),
                dateCreated = DateFormatUtil.parseDate(getJsonNullableString(jsonObject, "DateCreated"))
                    ?: throw IllegalArgumentException(
                        "Received Channel with a null create date: ${
                            jsonObject.optString(
                                "DateCreated"
                            )
                        }"
                    ),
                lastMessage = jsonObject.optJSONObject("LastMessage")?.let {
                    // A LastMessage that ChatMessage.fromJson rejects with
                    // IllegalArgumentException is logged with the channel title and id and
                    // replaced by null. The channel still loads, and lastActivityDate falls back
                    // to dateCreated.
                    try {
                        ChatMessage.fromJson(it)
                    } catch (ex: IllegalArgumentException) {
                        CrashLogger.instance.error(
                            "Error getting message for channel $title ($id)", ex, TAG
                        )
                        null
                    }
                },
                createdBy = jsonObject.optJSONObject("CreatedBy")?.let {
                    ChatActor.fromJson(
                        it
                    )
                },
                notify = jsonObject.optBoolean("Notify")
            )
        }
    }
}
