package com.briribex.one.common.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Every field has a default, so keys missing from the JSON decode to null, false or 0 rather than
 * failing.
 */
@Serializable
data class UserInfo(
    val Banner: String? = null,
    val CompanyDisplayName: String? = null,
    val CompanyName: String? = null,
    val ContactEmail: String? = null,
    val Email: String? = null,
    val Expires: String? = null,
    val FirstName: String? = null,
    val FullName: String? = null,
    val HasValidEmail: Boolean = false,
    val ImageUrl: String? = null,
    val IsAdmin: Boolean = false,
    val IsFirstLogin: Boolean = false,
    val LanguageCode: String? = null,
    val LastName: String? = null,
    val OneUserId: Long = 0
) {
    companion object {
        fun create(json: String, di: DI): UserInfo? {
            return try {

                serializer.decodeFromString<UserInfo>(json)
            } catch (e: SerializationException) {
                // Only SerializationException is caught; the logger is resolved only on failure,
                // and callers get null.
                di.direct.instance<Logger>().error("Could not parse user info data.", e)
                null
            }
        }
    }
}
