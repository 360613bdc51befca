/*
 * Holds one like; fromJson takes its id from MessageId (0 when absent) and its user from the same
 * JSON object.
 */
package com.prilavik.one.social.models

import org.json.JSONObject

data class Like(
    val id: Long = -1, // Taken from the MessageId field
    val user: SocialUser
) {
    companion object LikeFactory {
        fun fromJson(jsonObject: JSONObject): Like {
            val id = jsonObject.optLong("MessageId")
            val user = SocialUser.fromJson(jsonObject)
            return Like(id, user)
        }
    }
}
