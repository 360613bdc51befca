/*
 * Holds one badge's headline, image URL, timestamp and title, all nullable, and decodes a JSON
 * array of badges into a list. Property names double as JSON keys, so their capitalisation must
 * match the input.
 */
package com.briribex.one.profile.models

import com.briribex.one.common.Logger
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
data class Badge(
    val Headline: String?,
    val ImageUrl: String?,
    val TimeStamp: String?,
    val Title: String?
) {
    companion object {
        /**
         * Unknown keys are skipped, so extra fields in the input don't fail decoding.
         */
        private val jsonSerializer = Json { ignoreUnknownKeys = true }

        fun fromJsonArray(jsonArray: String, di: DI) : List<Badge>? {
            val result = try {
                jsonSerializer.decodeFromString(ListSerializer(serializer()), jsonArray)
            } catch (e: SerializationException) {
                // On malformed input the error is logged and null is returned instead of throwing.
                val logger : Logger = di.direct.instance()
                logger.error("Could not parse badges data", e)
                null
            }
            return result
        }
    }
}
