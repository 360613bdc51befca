/*
 * Turns one notification-center JSON object into an immutable message record. A Date that parses
 * to null raises IllegalArgumentException, and a null Title raises JSONException. The three id
 * fields are read with optLong, which gives 0 when a field is missing or not numeric. So from here
 * they are 0 rather than null, and consumers compare them with 0.
 */
package com.prilavik.one.notifications.model

import com.briribex.one.utils.DateFormatUtil
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

data class NotificationCenterMessage(
    val id: Long,
    val date: Date,
    val title: String,
    val description: String?,
    val cardId: Long?,
    val chatChannelId: Long?,
    private val chatMessageId: Long?
) {

    companion object {
        @Throws(JSONException::class)
        fun fromJson(jsonObject: JSONObject): NotificationCenterMessage {
            // A JSON null Date is passed on as a Kotlin null. Any null result from parseDate
            // becomes an IllegalArgumentException, which NotificationCenterResponse catches so
            // that only this item is skipped.
            val date = DateFormatUtil.parseDate(if (!jsonObject.isNull("Date")) jsonObject.getString("Date") else null)
                ?: throw IllegalArgumentException("Received NotificationCenterMessage with a null Date: " + jsonObject.optString("Date"))
            val id = jsonObject.optLong("Id")
            // Unlike the Date case, this throws JSONException, which the response parser does not
            // catch, so the whole response fails.
            if (jsonObject.isNull("Title")) {
                throw JSONException("String field Title was null.")
            }
            val title = jsonObject.getString("Title")
            // cardId, chatChannelId and chatMessageId come out as 0 when absent, never null.
            // Because data-class equality includes every field, a change in any one of them makes
            // two messages unequal.
            return NotificationCenterMessage(
                id,
                date,
                title,
                if (!jsonObject.isNull("Description")) jsonObject.getString("Description") else null,
                jsonObject.optLong("CardId"),
                jsonObject.optLong("ChatChannelId"),
                jsonObject.optLong("ChatMessageId") )
        }
    }
}
