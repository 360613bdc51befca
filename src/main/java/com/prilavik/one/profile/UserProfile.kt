/*
 * Builds a UserProfile from a main profile JSON object plus an optional second object that carries
 * points and the employer domain. fromJson reads most text fields by ProfileKey constants and maps
 * missing or JSON-null keys to Kotlin null. It passes the about-me text through TextFormatter and
 * the modified date through DateFormatUtil before calling the constructor. aboutMe fills
 * BaseProfile's description slot. JSON errors are logged through CrashLogger and rethrown as
 * IllegalArgumentException.
 */
package com.prilavik.one.profile

import com.briribex.one.profile.models.ProfileKey
import com.briribex.one.utils.DateFormatUtil
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.links.TextFormatter
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

data class UserProfile(
    override val id: Long,
    val firstName: String?,
    val lastName: String?,
    override val name: String,
    val email: String?,
    val contactEmail: String?,
    override val image: String?,
    override val banner: String?,
    val title: String?,
    val aboutMe: String?,
    val department: String?,
    val location: String?,
    val skills: String?,
    val points: String?,
    val phone: String?,
    val expertise: String?,
    val modifiedDate: Date?,
    val revision: String?,
    val enableChat: Boolean,
    val enableCheers: Boolean,
    val map: Map<String, ProfileSetting>? = null,
    val employerDomain: String? = null
) : BaseProfile(id, name, aboutMe, image, banner) {

    companion object {
        /**
         * extraJson may be null, and then points and employerDomain are both null. OneUserId is
         * required: if it is absent, the exception thrown inside the try surfaces as
         * IllegalArgumentException.
         */
        fun fromJson(json: JSONObject, extraJson: JSONObject?) : UserProfile {
            try {
                val id = json.getLong("OneUserId")
                val firstName = if (json.isNull(ProfileKey.FIRST_NAME.value)) null else json.getString(ProfileKey.FIRST_NAME.value)
                val lastName = if (json.isNull(ProfileKey.LAST_NAME.value)) null else json.getString(ProfileKey.LAST_NAME.value)
                // Display name falls back to an empty string instead of null, because the base
                // class needs a non-null name.
                val name = if (json.isNull(ProfileKey.DISPLAY_NAME.value)) "" else json.getString(ProfileKey.DISPLAY_NAME.value)
                val email = if (json.isNull(ProfileKey.EMAIL.value)) null else json.getString(ProfileKey.EMAIL.value)
                val contactEmail = if (json.isNull(ProfileKey.CONTACT_EMAIL.value)) null else json.getString(ProfileKey.CONTACT_EMAIL.value)
                val image = if (json.isNull("Image")) null else json.getString("Image")
                val banner = if (json.isNull("Banner")) null else json.getString("Banner")
                val title = if (json.isNull(ProfileKey.TITLE.value)) null else json.getString(ProfileKey.TITLE.value)
                val aboutMeString = if (json.isNull(ProfileKey.ABOUT_ME.value)) null else json.getString(ProfileKey.ABOUT_ME.value)
                // Only the about-me text passes through TextFormatter. The formatted result, not
                // the raw string, is stored and also becomes the base description.
                val aboutMe = aboutMeString?.let { TextFormatter.format(it) }
                val department =
                    if (json.isNull(ProfileKey.DEPARTMENT.value)) null else json.getString(
                        ProfileKey.DEPARTMENT.value
                    )
                val location =
                    if (json.isNull(ProfileKey.LOCATION.value)) null else json.getString(
                        ProfileKey.LOCATION.value
                    )
                val skills = if (json.isNull(ProfileKey.SKILLS.value)) null else json.getString(ProfileKey.SKILLS.value)
                val phone =
                    if (json.isNull(ProfileKey.PHONE.value)) null else json.getString(ProfileKey.PHONE.value)
                val expertise =
                    if (json.isNull(ProfileKey.EXPERTISE.value)) null else json.getString(ProfileKey.EXPERTISE.value)
                // A missing or null ModifiedDate passes null to DateFormatUtil.parseDate.
                val modifiedDate = DateFormatUtil.parseDate(if (json.isNull("ModifiedDate")) null else json.getString("ModifiedDate"))
                val revision = if (json.isNull("Revision")) null else json.getString("Revision")
                // When the flags are absent, chat defaults to enabled and cheers to disabled. For
                // example, {} gives enableChat=true and enableCheers=false.
                val enableChat = json.optBoolean("EnableChat", true)
                val enableCheers = json.optBoolean("EnableCheers", false)

                // extraJson uses lowercase snake_case keys, unlike the main object. isNull also
                // covers a missing key.
                val points = if (extraJson != null && !extraJson.isNull("points")) extraJson.getString("points") else null
                val employerDomain = if (extraJson != null && !extraJson.isNull("employer_domain"))
                    extraJson.getString("employer_domain") else null

                // Arguments are positional in declaration order, so any change to the
                // constructor's parameter order must be mirrored here. map is left out and stays
                // null, and employerDomain is passed by name to skip past it.
                return UserProfile(
                    id,
                    firstName,
                    lastName,
                    name,
                    email,
                    contactEmail,
                    image,
                    banner,
                    title,
                    aboutMe,
                    department,
                    location,
                    skills,
                    points,
                    phone,
                    expertise,
                    modifiedDate,
                    revision,
                    enableChat,
                    enableCheers,
                    employerDomain = employerDomain
                )
            } catch (ex: JSONException) {
                CrashLogger.error("Unexpected JSON while parsing user profile.", ex, "Profile")
                // Callers catch IllegalArgumentException, with the JSONException as its cause.
                throw IllegalArgumentException("JSON not as expected.", ex)
            }
        }
    }
}
