/*
 * Holds optional tracking data, each field null by default and decoded through its own serializer.
 */
package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.utils.JsonObjectSerializer
import com.briribex.one.utils.UriSerializer
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * For payload {"id": 42}, trackingId is 42; a missing payload, missing id or non-numeric id gives
 * null, while an id that is an object or array makes jsonPrimitive throw.
 */
@Serializable
data class Tracking(
	val trackingUrl: @Serializable(UriSerializer::class) Uri? = null,
	val trackingPayload: @Serializable(JsonObjectSerializer::class) JsonObject? = null,
	val firstTrackableDate: @Serializable(DateSerializer::class) Date? = null,
) {
	// Serialized, but derived from the payload's "id" unless present in the input
	val trackingId: Long? = trackingPayload?.get("id")?.jsonPrimitive?.longOrNull
}
