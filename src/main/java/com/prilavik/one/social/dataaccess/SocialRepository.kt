/*
 * Wraps the social endpoints for cards and comments (comments, replies, likes and translations) in
 * suspend calls that go through HttpHelper on the new API version. Each function fills a relative
 * URI template using Locale.ENGLISH, sends a GET or a POST, and maps the reply. Fetches keep only
 * an ArrayResult or a JsonObjectResult and turn each element into a Comment, a Like or a map
 * entry. Writes report whether the HTTP response succeeded, and posts return the new id. The
 * object keeps no mutable state, so calls are independent and need no order.
 */
package com.prilavik.one.social.dataaccess

import com.briribex.one.common.http.ArrayResult
import com.briribex.one.common.http.HttpService
import com.briribex.one.common.http.JsonObjectResult
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.social.models.Comment
import com.prilavik.one.social.models.Like
import java.util.HashMap
import java.util.Locale.ENGLISH
import org.json.JSONArray

object SocialRepository {

    // region URI formatting constants

    private const val FETCH_PAGE = 1
    /**
     * The paged endpoints always ask for page 1 with up to 500 items, so a card with more likes or
     * comments than that returns only that first page.
     */
    private const val FETCH_COUNT = 500
    private const val URI_CARD_COMMENTS = "corpComm/GetComments/%s"
    private const val URI_COMMENT_LIKES = "corpComm/GetLikes/comment/%s"
    private const val URI_COMMENT_REPLIES = "corpComm/GetReplies/%s"
    private const val URI_CARD_LIKES = "corpComm/GetLikesPaged/%s/%d/%d"

    private const val URI_DELETE_COMMENT = "corpComm/comment/delete/%s"
    private const val URI_POST_COMMENT = "corpComm/comment/%s"
    private const val URI_REPLY_COMMENT = "corpComm/comment/reply/%s"
    private const val URI_LIKE_CARD = "corpComm/like/%s"
    private const val URI_UNLIKE_CARD = "corpComm/unlike/%s"
    private const val URI_LIKE_COMMENT = "corpComm/like/comment/%s"
    private const val URI_UNLIKE_COMMENT = "corpComm/unlike/comment/%s"

    private const val URI_TRANSLATE_COMMENTS = "corpComm/TranslateComments/%d/%d/%s/%s"
    private const val URI_TRANSLATE_REPLIES = "corpComm/TranslateReplies/%d/%d/%s/%s/%s"

    // endregion

    // region Comment HTTP requests

    suspend fun deleteComment(id: Long): Boolean {
        // Long ids go through %s, which prints their decimal toString, so id 42 gives
        // "corpComm/comment/delete/42".
        val url = String.format(ENGLISH, URI_DELETE_COMMENT, id)
        val reply = HttpHelper.post(url, null, HttpService.ApiVersion.NEW)
        // A missing response counts as failure, the same as an unsuccessful status.
        return reply.response?.isSuccessful == true
    }

    suspend fun getCardComments(cardId: String): List<Comment>? {
        val url = String.format(ENGLISH, URI_CARD_COMMENTS, cardId)
        val reply = HttpHelper.get(url, HttpService.ApiVersion.NEW)

        // An empty array gives an empty list, while null means the reply was not an ArrayResult.
        return if (reply is ArrayResult) {
            val array: JSONArray = reply.data
            return (0 until array.length()).map {
                Comment.fromJson(array.getJSONObject(it))
            }
        } else {
            null
        }
    }

    suspend fun getCommentLikes(id: Long): List<Like>? {
        val url = String.format(ENGLISH, URI_COMMENT_LIKES, id)
        val reply = HttpHelper.get(url, HttpService.ApiVersion.NEW)

        return if (reply is JsonObjectResult) {
            // optJSONArray yields null when "Likes" is absent or is not an array, and the function
            // then returns null too, the same as for a reply of the wrong type.
            val array: JSONArray? = reply.data.optJSONArray("Likes")
            array?.let {
                (0 until it.length()).map { i ->
                    Like.fromJson(array.getJSONObject(i))
                }
            }
        } else {
            null
        }
    }

    suspend fun getCommentReplies(commentId: Long): List<Comment>? {
        val url = String.format(ENGLISH, URI_COMMENT_REPLIES, commentId)
        val reply = HttpHelper.get(url, HttpService.ApiVersion.NEW)

        return if (reply is ArrayResult) {
            val array = reply.data
            (0 until array.length()).map {
                Comment.fromJson(array.getJSONObject(it))
            }
        } else {
            null
        }
    }

    suspend fun getCardLikes(cardId: String): List<Like>? {
        // With cardId "abc" the URL is "corpComm/GetLikesPaged/abc/1/500".
        val url = String.format(ENGLISH, URI_CARD_LIKES, cardId, FETCH_PAGE, FETCH_COUNT)
        val reply = HttpHelper.get(url, HttpService.ApiVersion.NEW)

        return if (reply is JsonObjectResult) {
            val array: JSONArray? = reply.data.optJSONArray("Likes")
            array?.let {
                (0 until it.length()).map { idx ->
                    Like.fromJson(array.getJSONObject(idx))
                }
            }
        } else {
            null
        }
    }

    suspend fun postComment(cardId: String, comment: String): Long? {
        val url = String.format(ENGLISH, URI_POST_COMMENT, cardId)
        // The body is the comment as a quoted JSON string, so the text say "hi" is sent as "say
        // \"hi\"".
        val reply = HttpHelper.post(url, comment.quote(), HttpService.ApiVersion.NEW)

        return if (reply.response?.isSuccessful == true && reply.data != null) {
            // The body is stringified and parsed as the new comment's id. "123" gives 123, while a
            // non-numeric body gives null even though the HTTP call succeeded.
            reply.data.toString().toLongOrNull()
        } else {
            null
        }
    }

    suspend fun postReplyOnComment(comment: String, originalCommentId: Long): Long? {
        val url = String.format(ENGLISH, URI_REPLY_COMMENT, originalCommentId)
        val reply = HttpHelper.post(url, comment.quote(), HttpService.ApiVersion.NEW)

        return if (reply.response?.isSuccessful == true && reply.data != null) {
            reply.data.toString().toLongOrNull()
        } else {
            null
        }
    }

    /**
     * isLiked is the desired new state: true picks the like endpoint and false picks the unlike
     * endpoint.
     */
    suspend fun toggleCardLike(cardId: String, isLiked: Boolean): Boolean {
        val url = String.format(
            ENGLISH,
            if (isLiked) URI_LIKE_CARD else URI_UNLIKE_CARD,
            cardId
        )

        val reply = HttpHelper.post(url, null, HttpService.ApiVersion.NEW)
        return reply.response?.isSuccessful == true
    }

    suspend fun toggleCommentLike(id: Long, isLiked: Boolean): Boolean {
        val url = String.format(
            ENGLISH,
            if (isLiked) URI_LIKE_COMMENT else URI_UNLIKE_COMMENT,
            id
        )

        val reply = HttpHelper.post(url, null, HttpService.ApiVersion.NEW)
        return reply.response?.isSuccessful == true
    }

    suspend fun translateComments(cardId: String, language: String): Map<Long, String>? {
        // The argument order must match the template's slots: page and count for the two %d slots,
        // then cardId and language.
        val url = String.format(
            ENGLISH,
            URI_TRANSLATE_COMMENTS,
            FETCH_PAGE,
            FETCH_COUNT,
            cardId,
            language
        )

        val reply = HttpHelper.get(url, HttpService.ApiVersion.NEW)

        return if (reply is ArrayResult) {
            parseTranslations(reply.data)
        } else {
            null
        }
    }

    suspend fun translateReplies(cardId: String, language: String, commentId: Long): Map<Long, String>? {
        // commentId fills the last %s, after language, as its Long toString.
        val url = String.format(
            ENGLISH,
            URI_TRANSLATE_REPLIES,
            FETCH_PAGE,
            FETCH_COUNT,
            cardId,
            language,
            commentId
        )

        val reply = HttpHelper.get(url, HttpService.ApiVersion.NEW)

        return if (reply is ArrayResult) {
            parseTranslations(reply.data)
        } else {
            null
        }
    }

    // endregion

    // region Private helpers functions

    // Escapes the text and wraps it in double quotes to send it as a JSON string body.
    private fun String.quote(): String {
        // escapeJson escapes quotes, backslashes and control characters, so the quoted result is a
        // valid JSON string literal.
        return String.format("\"%s\"", org.apache.commons.text.StringEscapeUtils.escapeJson(this))
    }

    /**
     * Every element must carry "Id" and "Comment". getLong and getString throw a JSONException
     * otherwise, and that exception propagates out of the translate calls instead of becoming
     * null.
     */
    private fun parseTranslations(array: JSONArray): Map<Long, String> {
        val map = HashMap<Long, String>(array.length())
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val id = obj.getLong("Id")
            val text = obj.getString("Comment")
            // If an Id repeats, the later element's text overwrites the earlier one.
            map[id] = text
        }
        return map
    }

    // endregion
}
