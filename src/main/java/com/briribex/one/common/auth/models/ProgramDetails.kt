/*
 * Maps program configuration to and from JSON through the shared jsonFormat. fromJson decodes a
 * string and asks the given Kodein container for a Logger only when decoding fails. toJson encodes
 * with the same format, so keys this class doesn't declare are dropped on a decode and encode
 * round trip.
 */
package com.briribex.one.common.auth.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Every property has a default, so JSON missing any key still decodes; an absent injectUserID or
 * briribexONETenant becomes true.
 */
@Serializable
data class ProgramDetails(
    val clientId: String? = null,
    val authority: String? = null,
    val audience: String? = null,
    val organizationId: String? = null,
    val authType: String? = null,
    val briribexDomain: String? = null,
    val avalancheCorp: String? = null,
    val corp: String? = null,
    val imageUrl: String? = null,
    val watermark: String? = null,
    val description: String? = null,
    val injectUserID: Boolean? = true,
    val briribexONETenant: Boolean = true,
    val briribexONEDomain:String? = null,
    val domain: String? = null,
    val packageIdentifier: String? = null,
    val permissionsString: String? = null,
    val identityProvider: String? = null,
    val name: String? = null,
    val logoUrl: String? = null,
    val emailHint: String? = null,
    val loginDescription: String? = null,
    val email: String? = null,
    val signInUrl: String? = null,
    val prefillUsername: Boolean? = null,
    val programCodeEnabled: Boolean? = null,
    val changePasswordAllowed: Boolean? = null,
    val allowsAnonymousUsers: Boolean? = null,
    val authVersion: String? = null,
    val authUrl: String? = null,
    val authV3Url: String? = null,
    val loginUrl: String? = null,
    val isBrandedLogin: Boolean? = null
) {
    companion object {
        // Returns null and logs the failure when the program code cannot be parsed.
        fun fromJson(
            json: String,
            di: DI
        ): ProgramDetails? {
            return try {
                // jsonFormat skips unknown keys, but malformed text, a value of the wrong type or
                // null for briribexONETenant still ends up in the catch below.
                jsonFormat.decodeFromString<ProgramDetails>(json)
            } catch (
                e: SerializationException
            ) {
                // The Logger is looked up only on this path, so a container with no Logger binding
                // throws here instead of returning null.
                di.direct.instance<Logger>().error("Could not parse program code.", e)
                null
            }
        }
    }

    /**
     * jsonFormat keeps encodeDefaults false, so properties still equal to their declared defaults
     * (null, or true for injectUserID and briribexONETenant) are left out of the output.
     */
    fun toJson(): String {
        return jsonFormat.encodeToString(
            this
        )
    }
}
