/*
 * Serialises the request into a JSON body with keys Title, UserIds, IsDirect and Type. A null
 * title is written as an explicit JSON null rather than left out.
 */
package com.prilavik.one.chat.models

import org.json.JSONArray
import org.json.JSONObject

/**
 * Body of a create-conversation request: an optional title (group name), the invited user ids,
 * whether it is a direct (one-to-one) conversation, and the request type.
 */
data class ConversationRequest(
    val title: String?,
    val userIds: List<Long>,
    val isDirect: Boolean,
    val type: Int
) {
    fun toJsonString(): String = JSONObject().apply {
        put("Title", title ?: JSONObject.NULL)
        // JSONArray keeps the list order, for example [3, 5].
        put("UserIds", JSONArray(userIds))
        put("IsDirect", isDirect)
        put("Type", type)
    }.toString()
}
