/*
 * Decodes a JSON payload of categories, logging through a DI-resolved Logger and returning null
 * when decoding fails.
 */
package com.briribex.one.zendesk.models

import com.briribex.one.common.Logger
import org.kodein.di.DirectDI
import org.kodein.di.instance
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class GetArticlesData(val categories: List<Category>) {
    companion object {
        /**
         * Skips keys not declared on the models instead of failing.
         */
        private val json = Json { ignoreUnknownKeys = true }

        fun parseArticles(json: String, di: DirectDI): GetArticlesData? {
            return try {
                // this.json names the companion decoder; plain json would be the string parameter.
                this.json.decodeFromString<GetArticlesData>(json)
            } catch (ex: SerializationException) {
                val logger = di.instance<Logger>()
                logger.error("Could not parse Zendesk article data", ex)
                null
            }
        }
    }
}
