package com.briribex.one.common.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Every field defaults to null, so JSON with missing keys still decodes.
 */
@Serializable
data class TermsOfUse(
    val Version: Int? = null,
    val Title: String? = null,
    val Content: String? = null,
    val Language: String? = null) {

    companion object {
        /**
         * Unknown keys are not ignored, so an unexpected field makes create return null.
         */
        private val jsonSerializer = Json { encodeDefaults = true }

        // Returns null and logs the error when the JSON cannot be parsed
        fun create(json: String, di: DI): TermsOfUse? {
            return try {
                jsonSerializer.decodeFromString<TermsOfUse>(json)
            } catch (e: SerializationException) {
                di.direct.instance<Logger>().log("Could not parse Terms of Use", e)
                null
            }
        }
    }
}
