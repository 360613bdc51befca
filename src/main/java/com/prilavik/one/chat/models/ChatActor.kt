/*
 * Holds one chat participant parsed from server JSON. isMember separates current members from
 * former ones when a conversation is parsed.
 */
package com.prilavik.one.chat.models

import org.json.JSONException
import org.json.JSONObject

data class ChatActor(
    val actorId: Long,
    val name: String,
    val email: String,
    val revision: String?,
    val image: String?,
    val title: String?,
    val isMember: Boolean
) {



    companion object {
        @Throws(JSONException::class)
        fun fromJson(jsonObject: JSONObject, isMember: Boolean = true): ChatActor {
            return ChatActor(
                jsonObject.optLong("Id"),
                getJsonString(jsonObject, "Name"),
                getJsonString(jsonObject, "Email"),
                getJsonNullableString(jsonObject, "Revision"),
                getJsonNullableString(jsonObject, "Image"),
                getJsonNullableString(jsonObject, "Title"),
                isMember
            )
        }
    }

}
