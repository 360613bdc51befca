/*
 * Adds a proxied flag and a URL to the wrapped action read from the same JSON.
 */
package com.briribex.one.engine.controls.layout

import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI

open class LinkAction : WrappedAction {

    var isProxied: Boolean = false
        private set
    var url: String? = null
        private set

    constructor(json: JSONObject, i: Int, parent: BaseControl?, di: DI) : super(json, i, parent, di) {
        // i = 3 reads "Proxied"; i = 4 reads "IsProxied".
        val key = if (i < 4) "Proxied" else "IsProxied"
        // Both values are read in one try, so a missing proxied key logs the error and leaves
        // isProxied false and url null, even when Url is present.
        try {
            isProxied = json.getBoolean(key)
            url = if (json.isNull("Url")) null else json.getString("Url")
        } catch (e:JSONException) {
            logParseError(di, "LinkAction", json, e)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LinkAction

        if (isProxied != other.isProxied) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (isProxied) 1 else 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }
}
