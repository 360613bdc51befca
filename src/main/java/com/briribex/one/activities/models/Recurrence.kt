/*
 * Lists how often an activity repeats, and converts each value to and from a plain string that
 * holds its enum name.
 */
package com.briribex.one.activities.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

enum class Recurrence {
    Daily,
    Weekly,
    Monthly,
    Quarterly,
    Yearly,
    None,
    SpecificDate;

    object RecurrenceSerializer : KSerializer<Recurrence> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("Recurrence", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: Recurrence) {
            encoder.encodeString(value.name) // Ensure serialization matches the enum name
        }

        override fun deserialize(decoder: Decoder): Recurrence {
            val name = decoder.decodeString()
            // Any string that matches no name, including one that differs only in case, decodes to
            // Daily instead of throwing.
            return Recurrence.values().find { it.name == name } ?: Daily
        }
    }
}
