/*
 * Decodes JSON search results holding a count and a list of articles; on a decoding failure it
 * logs through a Logger resolved from the DI container and returns null.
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
data class SearchArticlesData(val count: Int, val articles: List<Article>) {
    companion object {
        /**
         * Unknown keys are ignored, so extra response fields do not break decoding.
         */
        private val json = Json { ignoreUnknownKeys = true }

        fun parseSearchResults(json: String, di: DirectDI): SearchArticlesData? {
            return try {
                this.json.decodeFromString<SearchArticlesData>(json)
            } catch (ex: SerializationException) {
                val logger = di.instance<Logger>()
                logger.error("Could not parse Zendesk search result data", ex)
                null
            }
        }
    }
}
