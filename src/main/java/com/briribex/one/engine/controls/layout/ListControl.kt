/*
 * Parses a data-bound list: optional empty-state text and selected item, plus template controls
 * that the control factory builds from each entry of the template array. The template key depends
 * on the schema version. A missing or malformed array yields an empty list, so items is never
 * null.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI

open class ListControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI)
    : DataSourceControl(json, version, parent, di){

    val emptyText: String?
    val selectedItem: String?
    val items: List<BaseControl>

    init {
        emptyText = if (json.isNull("EmptyText")) null else json.getString("EmptyText")
        selectedItem = if (json.isNull("SelectedItem")) null else json.getString("SelectedItem")

        // Below version 4 the templates are under "DataTemplate"; from version 4 on they are under
        // "Template".
        val key = if (version < 4) "DataTemplate" else "Template"
        val children = json.optJSONArray(key)
        items = if (children != null) {
            try {
                val length = children.length()
                val ret = ArrayList<BaseControl>(length)
                for (i in 0 until length) {
                    // Entries for which the factory returns null are dropped, so items can be
                    // shorter than the JSON array.
                    ControlFactory.createControl(children.getJSONObject(i), version, di, this)?.let { ret.add(it) }
                }
                ret.toList()
            } catch (e: JSONException) {
                logParseError(di, "ListControl", json, e)
                listOf()
            }
        } else {
            listOf()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListControl

        return emptyText == other.emptyText &&
                selectedItem == other.selectedItem &&
                items == other.items
    }

    /**
     * items needs no null check because the constructor always assigns a list.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (emptyText?.hashCode() ?: 0)
        result = 31 * result + (selectedItem?.hashCode() ?: 0)
        return result
    }
}
