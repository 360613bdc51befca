/*
 * Parses a channel's message history together with the people in it. Current members and former
 * members go into one list, told apart by isMember, and that list is passed to each ChatMessage
 * parse. Members or messages that fail to parse are logged and skipped. A missing Messages array
 * makes getJSONArray throw JSONException to the caller.
 */
package com.prilavik.one.chat.models

import com.briribex.one.logging.CrashLogger
import org.json.JSONException
import org.json.JSONObject

data class ChatConversation(
    val channelId: Long,

    val messages: List<ChatMessage>,
    val lastReadByOthers: Long,
    val members: List<ChatActor>
) {
    companion object {
        private const val TAG = "ChatConversation"

        @Throws(JSONException::class)
        fun fromJson(
            channelId: Long,
            jsonObject: JSONObject
        ): ChatConversation
        {
            // Defaults to 0 when LastReadByOthers is absent.
            val lastReadByOthers = jsonObject.optLong("LastReadByOthers");
            val members = ArrayList<ChatActor>()
            // Members are added before FormerMembers, so an actor listed in both keeps both
            // entries, and mergeActors later keeps the first one by id.
            jsonObject.optJSONArray("Members")?.let {
                for (i in 0 until it.length()) {
                    try {
                        members.add(
                            ChatActor.fromJson(
                                it.optJSONObject(
                                    i
                                )
                            )
                        )
                    } catch (ex: JSONException) {
                        CrashLogger.instance.error(
                            "Couldn't parse channel member. Index: $i: JSON: $it",
                            ex,
                            TAG
                        )
                    }
                }
            }

            jsonObject.optJSONArray("FormerMembers")?.let {
                for (i in 0 until it.length()) {
                    try {
                        members.add(
                            ChatActor.fromJson(
                                it.optJSONObject(i),
                                false
                            )
                        )
                    } catch (ex: JSONException) {
                        CrashLogger.instance.error(
                            "Couldn't parse former channel member. Index: $i: JSON: $it",
                            ex,
                            TAG
                        )
                    }
                }
            }



            val messages = ArrayList<ChatMessage>()
            val messagesArray = jsonObject.getJSONArray(
                "Messages"
            )
            for (i in 0 until messagesArray.length()) {
                try {
                    val optJSONObject = messagesArray.optJSONObject(i)
                    // Each message is parsed with the channel id and the combined
                    // current-and-former member list as extra inputs.
                    val chatMessage = ChatMessage.fromJson(
                        optJSONObject,
                        channelId,
                        members
                    )
                    messages.add(chatMessage)
                } catch (ex: IllegalArgumentException) {
                    CrashLogger.instance.error(
                        "Error creating m" +
                                "essage for channel conversation (id = $channelId). Index: $i; JSON: $messagesArray"
                    )
                }

            }
            return ChatConversation(
                channelId, messages, lastReadByOthers, members
            )
        }
    }
}
