/*
 * Converts a Date to and from a JSON string. Either format is accepted on input, but output is
 * always ISO, so a date read in the US form is written back in a different form.
 */
package com.briribex.one.activities.models

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        // A string that matches neither pattern ends in SerializationException. For an ISO string
        // with a suffix, only the leading date is parsed, giving local midnight.
        val dateString = decoder.decodeString()
        val date: Date? =
            when {
                dateString.matches(isoPattern) -> {
                    createIsoDateFormat().parse(dateString)
                }
                dateString.matches(usPattern) -> {
                    usDateFormat.parse(dateString)
                }
                else -> null
            }

        return date
            ?: throw SerializationException("Could not parse date: $dateString")
    }

    override fun serialize(encoder: Encoder, value: Date) {
        // The time of day is dropped on output.
        createIsoDateFormat().format(value)
            .let(encoder::encodeString)
    }
}
