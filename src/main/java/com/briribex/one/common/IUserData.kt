/*
 * Exposes the profile as read-only nullable properties; setUserInfo is the interface's only way to
 * change them, taking the whole JSON object at once.
 */
package com.briribex.one.common

import org.json.JSONObject

/**
 * The signed-in user's profile data. Every value is null until user info has been received.
 */
interface IUserData {
    val oneUserId: Long?
    val fullName: String?
    val companyName: String?
    val companyDisplayName: String?
    val programCode: String?
    val languageCode: String?
    val email: String?

    /**
     * Takes the user info JSON from the backend and keeps it.
     */
    fun setUserInfo(json: JSONObject)
}
