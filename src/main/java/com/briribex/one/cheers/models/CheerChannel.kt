/*
 * Decodes the channel description from JSON; only channelName is public, while hasChannel and
 * channelId are private and surface solely in toString. Malformed input is logged and yields null
 * instead of an exception.
 */
package com.briribex.one.cheers.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

@Serializable
data class CheerChannel(
    @SerialName("HasChannel") private val hasChannel: Boolean?,
    @SerialName("ChannelId") private val channelId: Int?,
    @SerialName("ChannelName") val channelName: String?
) {
    override fun toString() =
        "CheerChannel(HasChannel=$hasChannel, ChannelId=$channelId, ChannelName=$channelName)"

    companion object {
        /**
         * The nullable fields have no defaults, so a payload missing any of the three keys still
         * throws and fromJson returns null.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Takes a DirectDIAware, so the Logger is fetched directly and only when decoding fails.
         */
        fun fromJson(json: String, di: DirectDIAware): CheerChannel? {
            return try {
                // this.json is needed because the parameter named json shadows the companion's
                // Json instance.
                this.json.decodeFromString<CheerChannel>(json)
            } catch (e: SerializationException) {
                val logger: Logger = di.instance()
                logger.error("Could not cheers channel data.", e)
                null
            }
        }
    }
}
