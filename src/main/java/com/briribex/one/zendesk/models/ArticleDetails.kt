/*
 * Decodes article-detail JSON into an object that keeps only its content, and logs and returns
 * null on serialization errors instead of throwing.
 */
package com.briribex.one.zendesk.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

@Serializable
data class ArticleDetails(
    val content: String,
) {
    companion object {
        /**
         * The Logger is fetched from di only on the failure path, and exceptions other than
         * SerializationException still propagate.
         */
        fun parse(json: String, di: DirectDIAware): ArticleDetails? {
            return try {
                jsonFormat.decodeFromString<ArticleDetails>(json)
            } catch (e: SerializationException) {
                val logger = di.instance<Logger>()
                logger.error("Could not parse Zendesk article details", e)
                null
            }
        }

        /**
         * Extra fields in the payload are ignored, but a missing content field still fails
         * decoding and yields null.
         */
        private val jsonFormat = Json {
            ignoreUnknownKeys = true
        }
    }
}
