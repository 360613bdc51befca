/*
 * Reads a selection control on top of DataSourceControl's data source: the member to display, a
 * label, the selected member, a watermark and an optional nested select action. ControlFactory
 * builds the nested action with this control as its parent, and the result is cast to
 * StyledControl. Version 4 renamed two keys, so older JSON uses SelectActionField and
 * SelectedMember while newer JSON uses SelectAction and SelectedItem.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.kodein.di.DI
import org.json.JSONObject

class SelectControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI) : DataSourceControl(json, version, parent, di) {
    val alignment = BaseControl.Alignment.fromIndex(json.optInt("Alignment"), di)
    val displayMember = if (json.isNull("DisplayMember")) null else json.getString("DisplayMember")
    val label = if (json.isNull("Label")) null else json.getString("Label")
    val selectAction : StyledControl?
    val selectedMember : String?
    val watermarkText : String?

    init {
        // optJSONObject gives null when the key is missing or not an object, and then no child
        // control is created.
        val selectActionJson = json.optJSONObject(if (version < 4) "SelectActionField" else "SelectAction")
        selectAction = if (selectActionJson != null) {
            // Passing this during construction means the child sees a parent whose selectedMember
            // and watermarkText are not yet assigned.
            ControlFactory.createControl(selectActionJson, version, di, this) as StyledControl?
        } else null

        val selectedMemberField = if (version < 4) "SelectedMember" else "SelectedItem"
        selectedMember = if (json.isNull(selectedMemberField)) null else json.getString(selectedMemberField)

        watermarkText = if (json.isNull("WatermarkText")) null else json.getString("WatermarkText")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass || !super.equals(other)) return false

        other as SelectControl

        if (alignment != other.alignment) return false
        if (displayMember != other.displayMember) return false
        if (label != other.label) return false
        if (selectAction != other.selectAction) return false
        if (selectedMember != other.selectedMember) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + (displayMember?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (selectAction?.hashCode() ?: 0)
        result = 31 * result + (selectedMember?.hashCode() ?: 0)
        return result
    }
}
