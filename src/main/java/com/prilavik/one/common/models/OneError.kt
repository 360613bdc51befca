/*
 * Describes an error for display, built either directly or from a server reply's Error node. The
 * JSON constructor always sets isServerError, leaves isUserError false, and falls back to false
 * and 0 for a missing critical flag or status code.
 */
package com.prilavik.one.common.models

import org.json.JSONObject

/**
 * An error shown to the user. Without a message a generic text is shown. A critical error closes
 * the screen once the user confirms it. Status code 401 asks for the credentials of the backend
 * system named by systemName, 511 ends the session.
 */
class OneError(
    val message: String? = null,
    val isCritical: Boolean = false,
    val statusCode: Int = 0,
    val isServerError: Boolean = false,
    val systemName: String? = null,
    val isUserError: Boolean = false
) : Message {

    /**
     * Reads the "Error" node of a server reply. Missing or JSON null keys leave the defaults.
     */
    constructor(errorNode: JSONObject) : this(
        message = if (errorNode.isNull("Message")) null else errorNode.getString("Message"),
        isCritical = errorNode.optBoolean("IsCritical"),
        statusCode = errorNode.optInt("StatusCode"),
        isServerError = true,
        systemName = if (errorNode.isNull("SystemName")) null else errorNode.getString("SystemName")
    )

    /**
     * Lists every field except isUserError.
     */
    override fun toString(): String =
        "OneError(statusCode=$statusCode, message=$message, isCritical=$isCritical, isServerError=$isServerError, systemName=$systemName)"
}
