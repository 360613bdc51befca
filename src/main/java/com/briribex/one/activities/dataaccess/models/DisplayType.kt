/*
 * Defines the two display types and a custom serializer that writes each constant's name as a
 * string and reads it back leniently.
 */
package com.briribex.one.activities.dataaccess.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = DisplayType.DisplayTypeSerializer::class)
enum class DisplayType {
    standard,
    featured;

    companion object

    object DisplayTypeSerializer : KSerializer<DisplayType> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("DisplayType", PrimitiveKind.STRING)

        // Unknown names fall back to standard
        override fun deserialize(decoder: Decoder): DisplayType {
            // Matching is an exact, case-sensitive compare against each constant name, so
            // "featured" gives featured while "FEATURED" or any unknown text falls through to
            // standard.
            val string = decoder.decodeString()
            DisplayType.values().forEach {
                if (it.name == string) {
                    return it
                }
            }
            return standard
        }

        override fun serialize(encoder: Encoder, value: DisplayType) {
            // Writing the declared name means every value read back by deserialize returns as the
            // same constant.
            encoder.encodeString(value.name)
        }

    }
}
