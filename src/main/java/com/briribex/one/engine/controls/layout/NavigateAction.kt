/*
 * Reads a navigation action's required clear-stack flag and optional target screen on top of
 * ButtonAction, and extends equality and hash with both.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONException
import org.json.JSONObject

class NavigateAction(json: JSONObject, type: Int, parent: BaseControl?, di: DI) : ButtonAction(json, type, parent, di) {
    val isClearStack: Boolean

    /**
     * getBoolean throws when ClearStack is missing or not a boolean. The error is logged together
     * with the whole JSON, the flag falls back to false, and construction continues.
     */
    private fun fetchClearStackFlag(json: JSONObject, di: DI) =
            try {
                json.getBoolean("ClearStack")
            } catch (e: JSONException) {
                logParseError(di, "NavigateAction", json, e)
                false
            }

    val targetScreen: String?

    init {
        isClearStack = fetchClearStackFlag(json, di)
        targetScreen = if (json.isNull("TargetScreen")) null else
            json.getString("TargetScreen")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as NavigateAction

        if (isClearStack != other.isClearStack) return false
        if (targetScreen != other.targetScreen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The flag adds 1 for true or 0 for false before the target screen is mixed in.
        result = 31 * result + (if (isClearStack) 1 else 0)
        result = 31 * result + (targetScreen?.hashCode() ?: 0)
        return result
    }
}
