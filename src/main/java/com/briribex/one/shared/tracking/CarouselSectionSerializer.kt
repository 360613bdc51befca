/*
 * Writes a CarouselSection as its bitValue integer and reads an integer back by finding the
 * section with that bitValue.
 */
package com.briribex.one.shared.tracking

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CarouselSectionSerializer : KSerializer<CarouselSection> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CarouselFlag", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CarouselSection) {
        encoder.encodeInt(value.bitValue)
    }

    override fun deserialize(decoder: Decoder): CarouselSection {
        val k = decoder.decodeInt()
        // Only a single listed value matches. A combined mask such as 3 (Featured plus
        // OtherThingsToDo), or any unlisted number, falls back to Undefined, as 0 does.
        val value = enumValues<CarouselSection>().find { it.bitValue == k }
        return value ?: CarouselSection.Undefined
    }
}
