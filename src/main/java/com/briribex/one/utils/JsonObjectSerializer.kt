/*
 * Serializes a JsonObject by passing the whole JSON tree straight through the Json encoder and
 * decoder.
 */
package com.briribex.one.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject

internal object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JsonObject", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonObject {
        // Both casts only succeed under the Json format, and a non-object element such as an array
        // throws ClassCastException.
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return element as JsonObject
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        (encoder as JsonEncoder).encodeJsonElement(value)
    }
}
