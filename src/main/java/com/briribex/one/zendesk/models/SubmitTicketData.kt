/*
 * Carries the fields of a ticket submission, including attachment tokens, and serializes itself to
 * a JSON string with the shared Json instance.
 */
package com.briribex.one.zendesk.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class SubmitTicketData(
    val subject: String,
    val description: String,
    val submitterName: String,
    val submitterEmail: String,
    val isLoginIssue: Boolean,
    val attachmentTokens: List<String>
) {
    fun toJson(): String = JsonHolder.json.encodeToString(this)
}
