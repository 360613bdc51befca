/*
 * Parses a search control that holds search text, watermark text and an optional nested action
 * control. Property initializers and the init block run in declaration order, so searchText is
 * read first, then the action is built, then watermarkText is read. equals and hashCode both cover
 * these three fields on top of the superclass state.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.kodein.di.DI
import org.json.JSONObject

class SearchControl constructor(json: JSONObject,
                                index: Int,
                                parent: BaseControl?,
                                di: DI) : BaseControl(json, index, parent, di) {

    // SearchText.
    val searchText: String? = if (json.isNull("SearchText")) null else json.getString("SearchText")

    // Action.
    val action: StyledControl?

    init {
        // Action.
        val searchAction = json.optJSONObject(if (index < 4) "Action" else "SearchAction")
        // The action key depends on index: below 4 it is Action, otherwise SearchAction. The
        // nested control gets this search control as its parent, and an absent object leaves
        // action null.
        action = if (searchAction == null) null else ControlFactory.createControl(searchAction, index, di, this) as StyledControl?
    }

    // WatermarkText.
    val watermarkText: String? = if (json.isNull("WatermarkText")) null else json.getString("WatermarkText")

    /**
     * @return true if both objects are equals, otherwise false
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || SearchControl::class.java != other.javaClass) return false
        if (!super.equals(other)) return false

        val control = other as SearchControl

        return if (searchText != control.searchText) false else if (action != control.action) false else watermarkText == control.watermarkText

    }

    /**
     * @return object hashcode
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (searchText?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (watermarkText?.hashCode() ?: 0)
        return result
    }
}
