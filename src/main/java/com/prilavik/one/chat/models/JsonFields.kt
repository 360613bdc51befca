/*
 * Two readers for string fields of the chat JSON: one throws on a missing or null field, the other
 * turns both cases into null.
 */
package com.prilavik.one.chat.models

import org.json.JSONException
import org.json.JSONObject

/**
 * A required string field of the chat JSON; absent or null is an error.
 */
@Throws(JSONException::class)
internal fun getJsonString(jsonObject: JSONObject, name: String): String {
    // isNull is true both for an absent key and for JSON null, so both cases throw here.
    if (jsonObject.isNull(name)) {
        throw JSONException("String field $name was null.")
    }
    return jsonObject.getString(name)
}

/**
 * An optional string field of the chat JSON; absent or null gives null.
 */
internal fun getJsonNullableString(jsonObject: JSONObject, name: String): String? =
    if (jsonObject.isNull(name)) null else jsonObject.optString(name)
