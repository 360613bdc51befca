/*
 * Builds a response from the server payload by parsing every element of the "List" array into
 * NotificationCenterMessage values. An element that throws IllegalArgumentException is logged and
 * left out, while a JSONException from any element ends the whole parse. The sync token is read as
 * text and then parsed as a long. The message list produced here is never null, even though the
 * field type allows it.
 */
package com.prilavik.one.notifications.model

import com.briribex.one.logging.CrashLogger
import org.json.JSONObject

data class NotificationCenterResponse(
    private val elapsedMilliseconds: Int,
    val syncToken: Long,
    private val startIndex: Int,
    private val count: Int,
    val notificationCenterMessages: List<NotificationCenterMessage>?) {

    companion object {
        fun fromJson(jsonObject: JSONObject): NotificationCenterResponse {
            val messages = ArrayList<NotificationCenterMessage>()
            val notificationsJson = jsonObject.getJSONArray("List")
            for (i in 0 until notificationsJson.length()) {
                // optJSONObject returns null for an element that is not an object; that null is
                // passed on to fromJson unchanged.
                val json = notificationsJson.optJSONObject(i)

                // Only IllegalArgumentException is caught, so for example a null Title still
                // propagates out of this method.
                val message = try {
                    NotificationCenterMessage.fromJson(json)
                } catch (e: IllegalArgumentException) {
                    // The log line contains the whole array, not just the failing element.
                    CrashLogger.instance.error("Error creating notification message. Index: $i; JSON: $notificationsJson")
                    continue
                }

                messages.add(message)
            }
            // optString also converts a numeric SyncToken to text, and a missing key gives "0".
            // Text that is not a whole number makes parseLong throw NumberFormatException.
            val syncTokenString = jsonObject.optString("SyncToken", "0")
            val syncToken = java.lang.Long.parseLong(syncTokenString)

            return NotificationCenterResponse(
                elapsedMilliseconds = jsonObject.optInt("ElapsedMilliseconds"),
                syncToken = syncToken,
                startIndex = jsonObject.optInt("StartIndex"),
                count = jsonObject.optInt("Count"),
                notificationCenterMessages = messages)
        }
    }
}
