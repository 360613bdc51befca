/*
 * Serializable model of one challenge's user and team progress, their percentages and a privacy
 * value, with a companion parser. fromJson decodes a JSON string with one shared, lenient Json
 * instance. On a SerializationException it gets a Logger from the given DirectDI and logs the
 * error instead of throwing.
 */
package com.briribex.one.activities.models

import com.briribex.one.common.Logger
import org.kodein.di.DirectDI
import org.kodein.di.instance
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class TrackingProgress(

    @SerialName("ChallengeId")
    val ChallengeId : Long? = null,

    @SerialName("UserProgress")
    val UserProgress : Double? = null,

    @SerialName("TeamProgress")
    val TeamProgress : Double? = null,

    @SerialName("Privacy")
    val Privacy : Int = 1,

    @SerialName("UserProgressPercentage")
    val UserProgressPercentage : Double? = null,

    @SerialName("TeamProgressPercentage")
    val TeamProgressPercentage : Double? = null,
) {
    companion object {
        private val json = Json {
            // Keys in the incoming JSON that the model does not declare are skipped instead of
            // making the decode fail.
            ignoreUnknownKeys = true
        }

        // Returns null and logs the error when the JSON cannot be parsed.
        fun fromJson(json: String, di : DirectDI) : TrackingProgress? {
            var progress : TrackingProgress? = null

            try {
               progress = this.json.decodeFromString<TrackingProgress>(json)
            } catch(e : SerializationException) {
                // The Logger is looked up only when parsing fails, so a successful parse never
                // uses the DI container.
                val logger = di.instance<Logger>()
                logger.error("Could not parse activity tracking data.", e)
            }
            return progress
        }
    }
}
