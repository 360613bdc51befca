/*
 * Parses a poll control that keeps its mode, selection flag and items as raw strings and builds an
 * optional select action as a nested child control. It inherits BaseControl's equals and hashCode.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.kodein.di.DI
import org.json.JSONObject

class PollControl constructor(json: JSONObject,
                              index: Int,
                              parent: BaseControl?,
                              di: DI) : BaseControl(json, index, parent, di) {

    // Mode.
    val mode: String = json.getString("Mode")

    /**
     * Like Mode, HasSelection is required: getString throws JSONException if the key is missing.
     */
    val hasSelection: String = json.getString("HasSelection")

    val selectAction: StyledControl?

    val items: String

    data class PollItem constructor(val choiceLabel: String, val selected: Boolean,
                                    val userEditable: Boolean, val userEditableCharacterLimit: Int?,
                                    val value: String?) {
        companion object
    }

    init {
        // Parse select action.
        val selectActionJson = json.optJSONObject("SelectAction")
        // The nested JSON goes through ControlFactory with this poll as parent and the same index;
        // a missing SelectAction leaves the field null.
        selectAction = if (selectActionJson == null) null else ControlFactory.createControl(selectActionJson, index, di, this) as StyledControl?

        items = json.getString("Items")
    }
}
