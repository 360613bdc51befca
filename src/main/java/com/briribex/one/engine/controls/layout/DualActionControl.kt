/*
 * Reads a list control's two optional nested actions from JSON, building each through
 * ControlFactory with this control as parent, and extends the list control's equality and hash
 * with both.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.kodein.di.DI
import org.json.JSONObject

class DualActionControl(json: JSONObject,
                        engineVersion: Int,
                        parent: BaseControl?,
                        di: DI
): ListControl(json, engineVersion, parent, di) {

    val removeAction = json.optJSONObject("RemoveAction")?.let {
        ControlFactory.createControl(it, engineVersion, di, this) as StyledControl?
    }

    /**
     * Engine versions below 4 store this action under SelectActionField, later ones under
     * SelectAction; either way the built control must be a StyledControl or null for the cast to
     * pass.
     */
    val selectAction: StyledControl? = json.optJSONObject(if (engineVersion < 4) "SelectActionField" else "SelectAction")?.let {
        ControlFactory.createControl(it, engineVersion, di, this) as StyledControl?
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) {
            return false
        }

        other as DualActionControl

        return removeAction == other.removeAction &&
                selectAction == other.selectAction
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (removeAction?.hashCode() ?: 0)
        result = 31 * result + (selectAction?.hashCode() ?: 0)
        return result
    }
}
