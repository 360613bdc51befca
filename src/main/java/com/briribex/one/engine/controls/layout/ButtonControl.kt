/*
 * Builds a button from control JSON. Alignment, label and value are read directly, and a nested
 * "SelectAction" object, when present, becomes a child control built through ControlFactory with
 * this button as its parent. Equality and hashing cover all four fields on top of what BaseControl
 * compares.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.json.JSONObject
import org.kodein.di.DI

class ButtonControl(json: JSONObject,
                    version: Int,
                    parent: BaseControl?,
                    di: DI)
    : BaseControl(json, version, parent, di) {

    val label: String?
    val value: String?
    val alignment: Alignment
    val selectAction: StyledControl?

    init
    {
        // optInt yields 0 when "Alignment" is absent, so a missing key is looked up as index 0.
        alignment = Alignment.fromIndex(json.optInt("Alignment"), di)
        label = if (json.isNull("Label")) null else json.getString("Label")
        // With no "SelectAction" object the field stays null. If the factory returns a control
        // that is not a StyledControl, the cast throws ClassCastException.
        selectAction = json.optJSONObject("SelectAction")?.let {
            ControlFactory.createControl(it, version, di, this) as StyledControl?
        }
        // isNull is true both for an absent key and for JSON null, so either case gives null
        // without a getString exception.
        value = if (json.isNull("Value")) null else json.getString("Value")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ButtonControl

        if (alignment != other.alignment) return false
        if (label != other.label) return false
        if (selectAction != other.selectAction) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (selectAction?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
