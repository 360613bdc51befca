/*
 * Holds a terms-of-use document decoded from JSON with capitalised keys; every field defaults to
 * null, so absent keys decode as null.
 */
package com.briribex.one.common.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
data class TermsOfUse(
    @SerialName("Version") val version: Int? = null,
    @SerialName("Title") val title: String? = null,
    @SerialName("Content") val content: String? = null,
    @SerialName("Language") val language: String? = null) {

    companion object {
        /**
         * encodeDefaults affects only encoding; decoding still rejects keys other than the four
         * declared, which lands in the catch below.
         */
        private val jsonSerializer = Json { encodeDefaults = true }

        // Returns null and logs the error when the JSON cannot be parsed
        fun create(json: String, di: DI): TermsOfUse? {
            return try {
                jsonSerializer.decodeFromString<TermsOfUse>(json)
            } catch (e: SerializationException) {
                // The Logger is resolved only on failure, so successful parses need no Logger
                // binding.
                di.direct.instance<Logger>().error("Could not parse Terms of Use", e)
                null
            }
        }
    }
}
