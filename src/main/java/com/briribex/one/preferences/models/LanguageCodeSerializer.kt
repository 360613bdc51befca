/*
 * Encodes a `LanguageCode` as a single primitive string. Writing uses the server code, and reading
 * goes back through `LanguageCode.parse`, so the same mappings apply.
 */
package com.briribex.one.preferences.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LanguageCodeSerializer : KSerializer<LanguageCode> {
  override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor("LanguageCode", PrimitiveKind.STRING)

  /**
   * `decodeString` yields a non-null string, so the device-language fallback for null in `parse`
   * is never reached from here.
   */
  override fun deserialize(decoder: Decoder): LanguageCode =
      LanguageCode.parse(decoder.decodeString())

  override fun serialize(encoder: Encoder, value: LanguageCode) {
    encoder.encodeString(value.toString())
  }
}
