package com.briribex.one.zendesk.models

import com.briribex.one.common.Logger
import j.c.a.r
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

@Serializable
data class SearchArticlesData(val count: Int, val articles: List<Article>) {
    companion object {
        /**
         * Unknown keys are skipped; count and articles have no defaults, so both must be present.
         */
        private val json = Json { ignoreUnknownKeys = true }

        fun parseSearchResults(json: String, di: r): SearchArticlesData? {
            return try {
                this.json.decodeFromString<SearchArticlesData>(json)
            } catch (ex: SerializationException) {
                // The logger is looked up only when decoding fails; the caller then receives null.
                val logger = di.f().d(typeToken(object : TypeReference<Logger>() {}.superType) as TypeToken<Logger>, null)
                logger.error("Could not parse Zendesk search result data", ex)
                null
            }
        }
    }
}
