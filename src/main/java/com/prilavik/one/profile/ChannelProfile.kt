/*
 * Parses a channel profile from a JSON object into a data class that extends BaseProfile. fromJson
 * requires Id and Name, reads the three text fields as nullable, and reads two flags. Any
 * JSONException is logged through CrashLogger and rethrown as IllegalArgumentException, so callers
 * handle one exception type.
 */
package com.prilavik.one.profile

import com.briribex.one.logging.CrashLogger
import org.json.JSONException
import org.json.JSONObject

data class ChannelProfile(
    override val id: Long,
    override val name: String,
    override val description: String?,
    override val image: String?,
    override val banner: String?,
    val mandatory: Boolean,
    val subscribed: Boolean
) : BaseProfile(id, name, description, image, banner) {

    companion object {
        fun fromJson(json: JSONObject) : ChannelProfile {
            try {
                val id = json.getLong("Id")
                val name = json.getString("Name")
                // isNull is true both for a missing key and for an explicit JSON null, so absent
                // optional fields become Kotlin null instead of throwing.
                val description = if (json.isNull("Description")) null else json.getString("Description")
                val image = if (json.isNull("Image")) null else json.getString("Image")
                val banner = if (json.isNull("Banner")) null else json.getString("Banner")
                // optBoolean gives false when the key is missing or not a boolean, so these flags
                // never make parsing fail.
                val mandatory = json.optBoolean("Mandatory")
                val subscribed = json.optBoolean("Subscribed")

                return ChannelProfile(
                    id,
                    name,
                    description,
                    image,
                    banner,
                    mandatory,
                    subscribed
                )
            } catch (ex: JSONException) {
                CrashLogger.error("Unexpected JSON while parsing channel profile.", ex, "Profile")
                // The JSONException stays attached as the cause.
                throw IllegalArgumentException("JSON not as expected.", ex)
            }
        }
    }
}
