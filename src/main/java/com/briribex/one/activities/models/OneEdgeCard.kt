/*
 * Wraps card data under a Data field and decodes a whole JSON array of cards in one call, logging
 * and returning null when the array cannot be decoded.
 */
package com.briribex.one.activities.models

import com.briribex.one.common.Logger
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
data class OneEdgeCard(val Data: OneEdgeCardData) {

    companion object {
        fun parseList(jsonArray: String, di: DI): List<OneEdgeCard>? {
            return try {
                // One malformed element makes the whole list fail, so no partial list is returned.
                secondJson.decodeFromString(ListSerializer(serializer()), jsonArray)
            } catch (e: SerializationException) {
                di.direct.instance<Logger>().error("Could not parse activity card data.", e)
                null
            }
        }
    }

}
