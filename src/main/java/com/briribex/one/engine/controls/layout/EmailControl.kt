/*
 * Extends a wrapped action with the body, recipient address and subject of an email, each read as
 * a nullable string, and includes all three in equals and hashCode.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONObject

class EmailControl constructor(json: JSONObject,
                               index: Int,
                               parent: BaseControl?,
                               di: DI)
    : WrappedAction(json, index, parent, di) {

    // Body.
    val body: String? = if (json.isNull("Body")) null else json.getString("Body")

    // EmailAddress.
    val emailAddress: String? = if (json.isNull(if (index < 4) "EMail" else "EmailAddress")) null else json.getString(if (index < 4) "EMail" else "EmailAddress")

    // Subject.
    val subject: String? = if (json.isNull("Subject")) null else json.getString("Subject")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || EmailControl::class.java != other.javaClass) return false
        if (!super.equals(other)) return false

        val control = other as EmailControl

        return if (body != control.body) false else if (emailAddress != control.emailAddress) false else subject == control.subject
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        return result
    }
}
