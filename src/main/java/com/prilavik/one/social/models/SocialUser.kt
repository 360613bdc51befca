/*
 * Identifies the author of a comment or like, read either from a server JSON object or from the
 * local UserData.
 */
package com.prilavik.one.social.models

import com.prilavik.one.features.UserData
import org.json.JSONObject

data class SocialUser(
    val userId: Long,
    val userName: String?,
    val picUrl: String?
) {
    companion object SocialUserFactory {
        fun fromJson(jsonObject: JSONObject): SocialUser {
            // A missing OneUserId yields 0. isNull is true for a missing or JSON-null key, so an
            // absent name or picture URL becomes null.
            val userId = jsonObject.optLong("OneUserId")
            val userName =
                (if (jsonObject.isNull("UserName")) null
                else jsonObject.getString("UserName"))
            val picUrl =
                (if (jsonObject.isNull("UserPicUrl")) null
                else jsonObject.getString("UserPicUrl"))
            return SocialUser(
                userId,
                userName,
                picUrl
            )
        }

        fun fromCurrentUser(): SocialUser {
            val userData = UserData
            // Each !! throws NullPointerException if that UserData value is unset.
            val userId = userData.oneUserId!!
            val userName = userData.fullName!!
            val picUrl = userData.imageUrl!!
            return SocialUser(
                userId,
                userName,
                picUrl
            )
        }
    }
}
