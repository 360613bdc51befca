/*
 * Decodes a page of activity items, with its paging token and total count, from JSON text. When
 * decoding throws a SerializationException, parse logs the error through the Logger taken from the
 * DI container and returns null. A missing totalCount decodes as -1, and unknown keys are ignored.
 */
package com.briribex.one.activities.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
data class PagedActivityData(
    val items: List<ActivityData>?,
    val pagingToken: String?,
    val totalCount: Int = -1
) {
    companion object {
        val json = Json {
            ignoreUnknownKeys = true
        }

        fun parse (jsonText: String, di: DI): PagedActivityData? {
            return try {
                return json.decodeFromString(json.serializersModule.serializer<PagedActivityData>(), jsonText);
            } catch (ex: SerializationException) {
                // The Logger is looked up only on failure, so a successful parse never touches the
                // container.
                di.direct.instance<Logger>().error("Could not parse activity data.", ex)

                null
            }
        }
    }
}
