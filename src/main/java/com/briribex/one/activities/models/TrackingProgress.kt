package com.briribex.one.activities.models

import com.briribex.one.common.Logger
import j.c.a.r
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.type.generic

/**
 * Every field has a default, so keys missing from the JSON decode as null, or 1 for Privacy.
 */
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
            f(true)
        }

        // Returns null and logs the error when the JSON cannot be parsed.
        fun fromJson(json: String, di : r) : TrackingProgress? {
            var progress : TrackingProgress? = null

            try {
               progress = this.json.decodeFromString<TrackingProgress>(json)
            } catch(e : SerializationException) {
                // The Logger is looked up from di only when parsing fails.
                val logger = di.f().d(generic<Logger>(), null)
                logger.error("Could not parse activity tracking data.", e)
            }
            return progress
        }
    }
}
