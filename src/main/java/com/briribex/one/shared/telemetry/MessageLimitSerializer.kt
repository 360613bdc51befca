/*
 * Serializes strings for telemetry payloads, cutting values longer than 1000 characters down to
 * their first 1000, while reading strings back unchanged.
 */
package com.briribex.one.shared.telemetry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

//before sending make sure not to send messages longer than 1k characters
internal object MessageLimitSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MessageLimit", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeString()
    }

    override fun serialize(encoder: Encoder, value: String) {
        // A 1500-character value encodes as its first 1000 characters, and a value of 1000 or
        // fewer passes through whole.
        if (value.length > 1000) encoder.encodeString(value.take(1000))
        else encoder.encodeString(value)
    }
}
