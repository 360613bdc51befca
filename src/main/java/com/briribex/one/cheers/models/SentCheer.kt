/*
 * Decodes a JSON array into SentCheer records. On a SerializationException it logs the error
 * through a Logger fetched from the supplied DI container and returns null.
 */
package com.briribex.one.cheers.models

import com.briribex.one.common.Logger
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
data class SentCheer(val title: String?, val image: String?, val message: String?, val date: String?, val sender: String?) {
    companion object {
        private val json = Json {
            // Extra JSON keys are skipped instead of failing the decode.
            ignoreUnknownKeys = true
        }

        fun parse(jsonArray: String, di: DI): List<SentCheer>? {
            try {
                return json.decodeFromString(ListSerializer(serializer()), jsonArray)
            } catch (exception: SerializationException) {
                // The Logger is resolved only when decoding fails.
                val logger = di.direct.instance<Logger>()
                logger.error("Could not parse cheers data.", exception)
            }
            return null
        }
    }
}
