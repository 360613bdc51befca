/*
 * Models an outgoing cheer and encodes it to JSON with a Json instance shared across all Cheer
 * objects. Encoding failures are logged through a Logger taken from the DI container and reported
 * as null rather than thrown.
 */
package com.briribex.one.cheers.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.instance

@Serializable
data class Cheer(
    @SerialName("OneUserId") val oneUserId: Long?,
    @SerialName("KudoTemplate") val kudoTemplate: Int?,
    @SerialName("Locale") private val locale: String?,
    @SerialName("Message") val message: String?
) {
    fun toJson(di: DI): String? {
        return try {
            json.encodeToString(this)
        } catch (e: SerializationException) {
            // The Logger is fetched with a lazy delegate, so the container is only touched on this
            // failure path.
            val logger: Logger by di.instance()
            logger.error("Could not serialize Cheer data.", e)
            null
        }
    }

    /**
     * Uses the serial names as labels so log lines match the JSON keys, and shows the private
     * locale as well.
     */
    override fun toString() =
        "Cheer(OneUserId=$oneUserId, KudoTemplate=$kudoTemplate, Locale=$locale, Message=$message)"

    companion object {
        /**
         * ignoreUnknownKeys only affects decoding, so it does not change what toJson emits.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}
