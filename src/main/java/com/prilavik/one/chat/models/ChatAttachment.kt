/*
 * Describes one file attached to a chat message, built from server JSON in which FileName, FileId
 * and MimeType are read as strings and only Thumbnail may be null.
 */
package com.prilavik.one.chat.models

import org.json.JSONException
import org.json.JSONObject

data class ChatAttachment(
    val filename: String,
    val fileId: String,
    val mimeType: String,
    val thumbnail: String?
) {
    companion object {
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): ChatAttachment {
            return ChatAttachment(
                getJsonString(json, "FileName"),
                getJsonString(json, "FileId"),
                getJsonString(json, "MimeType"),
                getJsonNullableString(json, "Thumbnail")
            )
        }
    }
}
