/*
 * Reads an optional action name from control JSON on top of what ButtonAction parses, and adds it
 * to equality and hashing, so two controls match only when their inherited state and action names
 * both match.
 */
package com.briribex.one.engine.controls.layout

import org.json.JSONObject
import org.kodein.di.DI

open class ActionControl : ButtonAction
{
    open val actionName: String?

    constructor(json: JSONObject, version: Int, parent: BaseControl?, di: DI)
            : super(json, version, parent, di)
    {
        // A missing key and a JSON null both give null here instead of throwing.
        actionName = if (json.isNull("ActionName")) null else json.getString("ActionName")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ActionControl

        if (actionName != other.actionName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (actionName?.hashCode() ?: 0)
        return result
    }

    // Lets subclasses build one without JSON, in which case the action name stays null.
    protected constructor(parent: BaseControl?) : super(parent)
    {
        actionName = null
    }

}
