/*
 * Represents a user's profile as a serializable record whose properties map to capitalized JSON
 * keys, and its companion decodes a JSON string into one. Every field has a default, so missing
 * keys yield null, false or zero. A failed parse is logged through a Logger taken from the given
 * DI container and returns null.
 */
package com.briribex.one.common.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * For example, the key "OneUserId" fills oneUserId, which stays 0 when that key is absent.
 */
@Serializable
data class UserInfo(
    @SerialName("Banner") val banner: String? = null,
    @SerialName("CompanyDisplayName") val companyDisplayName: String? = null,
    @SerialName("CompanyName") val companyName: String? = null,
    @SerialName("ContactEmail") val contactEmail: String? = null,
    @SerialName("Email") val email: String? = null,
    @SerialName("Expires") val expires: String? = null,
    @SerialName("FirstName") val firstName: String? = null,
    @SerialName("FullName") val fullName: String? = null,
    @SerialName("HasValidEmail") val hasValidEmail: Boolean = false,
    @SerialName("ImageUrl") val imageUrl: String? = null,
    @SerialName("IsAdmin") val isAdmin: Boolean = false,
    @SerialName("IsFirstLogin") val isFirstLogin: Boolean = false,
    @SerialName("LanguageCode") val languageCode: String? = null,
    @SerialName("LastName") val lastName: String? = null,
    @SerialName("OneUserId") val oneUserId: Long = 0
) {
    companion object {
        /**
         * Only SerializationException is caught and turned into null; other exceptions reach the
         * caller.
         */
        fun create(json: String, di: DI): UserInfo? {
            return try {

                serializer.decodeFromString<UserInfo>(json)
            } catch (e: SerializationException) {
                // The Logger is resolved only on this failure path, so a successful parse never
                // queries the container.
                di.direct.instance<Logger>().error("Could not parse user info data.", e)
                null
            }
        }
    }
}
