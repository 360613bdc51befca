/*
 * Adds an optional message text to ButtonAction and extends ButtonAction's equality and hash with
 * that text.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONObject

class MessageControl(json: JSONObject, type: Int, parent: BaseControl?, di: DI) : ButtonAction(json, type, parent, di) {
    val message: String?

    init {
        message = if(json.isNull("Message")) null else
                    json.getString("Message")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MessageControl

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null message counts as 0 here, which matches equals, where two null messages compare
        // equal.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }
}
