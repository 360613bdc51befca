/*
 * Models a social comment or reply, built either from a server JSON object or locally for the
 * current user. fromJson reads the comment and its author from one flat object. createNew and
 * createReply instead take the author, language and timestamp from the device. A null replies list
 * marks a comment as a reply, and parentComment links that reply to the comment it answers.
 */
package com.prilavik.one.social.models

import com.prilavik.one.features.UserData
import com.prilavik.one.date.formatNow
import org.json.JSONObject
import java.util.Locale

data class Comment(
    var id: Long = -1,
    val user: SocialUser,
    val commentBody: String?,
    var localizedCommentBody: String? = null,
    val languageCode: String?,
    var hasLiked: Boolean,
    var likesCount: Int,
    var repliesCount: Int,
    val timestamp: String,
    var likes: MutableList<Like> = mutableListOf(),
    var replies: MutableList<Comment>? = mutableListOf(),
    var parentComment: Comment? = null
) {
    /**
     * True only for replies, because createReply sets their replies list to null; a top-level
     * comment with an empty list returns false.
     */
    fun hasNoReplies(): Boolean {
        return replies == null
    }

    fun isCurrentUser(): Boolean {
        val currentUserId = UserData.oneUserId
        return user.userId == currentUserId
    }

    companion object CommentFactory {
        /**
         * A missing Id, HasLiked, LikeCount or ReplyCount falls back to 0 or false, and a missing
         * or JSON-null Comment or LanguageCode becomes null. A missing Timestamp throws
         * JSONException.
         */
        fun fromJson(jsonObject: JSONObject): Comment {
            val id = jsonObject.optLong("Id")
            val user = SocialUser.fromJson(jsonObject)
            val commentBody =
                (if (jsonObject.isNull("Comment")) null
                else jsonObject.getString("Comment"))
            val languageCode =
                (if (jsonObject.isNull("LanguageCode")) null
                else jsonObject.getString("LanguageCode"))
            val hasLiked = jsonObject.optBoolean("HasLiked")
            val likesCount = jsonObject.optInt("LikeCount")
            val repliesCount = jsonObject.optInt("ReplyCount")
            val timestamp = jsonObject.getString("Timestamp")
            // localizedCommentBody, likes, replies and parentComment keep their defaults: null, an
            // empty list, an empty list and null.
            return Comment(
                id = id,
                user = user,
                commentBody = commentBody,
                languageCode = languageCode,
                hasLiked = hasLiked,
                likesCount = likesCount,
                repliesCount = repliesCount,
                timestamp = timestamp
            )
        }

        /**
         * The id stays -1 and the localized body starts equal to the typed text. This needs the
         * current user's UserData values to be set.
         */
        fun createNew(commentBody: String): Comment {
            val currentUser = SocialUser.fromCurrentUser()
            // This is a code such as "en", not a display name such as "English".
            val languageCode = Locale.getDefault().language
            val timestamp = formatNow()
            return Comment(
                user = currentUser,
                commentBody = commentBody,
                localizedCommentBody = commentBody,
                languageCode = languageCode,
                hasLiked = false,
                likesCount = 0,
                repliesCount = 0,
                timestamp = timestamp
            )
        }

        fun createReply(commentBody: String, parentComment: Comment): Comment {
            val reply = createNew(commentBody)
            // Only the new reply is changed; the parent's replies list and repliesCount stay as
            // they were.
            reply.replies = null
            reply.parentComment = parentComment
            return reply
        }
    }
}
