/*
 * Builds a layout container from JSON as a list of row controls, each made by the control factory
 * with this container as parent. FooterContainerControl turns a flat "Buttons" array into the same
 * container shape, then runs the normal constructor on it, so footer buttons reach the cell parser
 * like any other control. Rows the factory returns as null are dropped, and any JSON error empties
 * the row list.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI

open class LayoutContainerControl : BaseControl {

    class FooterContainerControl(json: JSONObject, i: Int, parent: BaseControl?, di: DI)
        : LayoutContainerControl(json, i, parent, di) {

        companion object {
            // Wraps every button in its own cell of a single footer row; null when there are no buttons
            private fun buildContainerJson(json: JSONObject, i: Int): JSONObject? {
                // Key names depend on i: below 4 they are "TypeInfo" and "VisibleBinding",
                // otherwise "Type" and "Visible". Example: i = 3 with two button objects gives one
                // row holding two cells, each with Controls [button]; a non-object entry is
                // skipped and yields no cell.
                val buttons = json.optJSONArray("Buttons")

                if (buttons != null && buttons.length() != 0) {
                    val containerJson = JSONObject()
                    containerJson.put(if (i < 4) "VisibleBinding" else "Visible", json.optBoolean("Visible", true))
                    containerJson.put(if (i < 4) "TypeInfo" else "Type", "FooterControl")

                    val rows = JSONArray()
                    // The row is attached before it is filled; the array holds the same object, so
                    // later puts still show up in the result.
                    containerJson.put("Rows", rows)

                    val row = JSONObject()
                    rows.put(row)
                    row.put(if (i < 4) "TypeInfo" else "Type", "FooterRowControl")

                    val cells = JSONArray()
                    row.put("Cells", cells)

                    for (z in 0 until buttons.length()) {
                        val button = buttons.optJSONObject(z)

                        if (button != null) {
                            val cell = JSONObject()
                            cell.put(if (i < 4) "TypeInfo" else "Type", "FooterCellControl")

                            val cellControls = JSONArray()
                            cellControls.put(button)
                            cell.put("Controls", cellControls)
                            cells.put(cell)
                        }
                    }
                    return containerJson
                }
                return null
            }

            fun create(json: JSONObject, i: Int, di: DI): FooterContainerControl? {
                // A JSON error while building or parsing is printed and gives null, as does an
                // empty or absent Buttons array; the footer is created with no parent.
                try {
                    val containerJson = buildContainerJson(json, i)
                    if (containerJson != null) {
                        return FooterContainerControl(containerJson, i, null, di)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return null
            }
        }
    }

    val rows: List<LayoutRowControl>

    constructor(json: JSONObject, i: Int, parent: BaseControl?, di: DI) : super(json, i, parent, di) {
        rows = try {
            val rowsJson = json.getJSONArray("Rows")
            List(rowsJson.length()) {
                val jsonObject = rowsJson.getJSONObject(it)
                // Inside the base constructor this already has its runtime class, so a footer
                // container asks the factory for "FooterRowControl" entries while other containers
                // pass null. Each result must be a row or null for the cast to succeed.
                val control = ControlFactory.createControl(
                        jsonObject,
                        i,
                        di,
                        this,
                        when (this) {
                            is FooterContainerControl -> "FooterRowControl"
                            else -> null
                        })

                control as LayoutRowControl?
            }.filterNotNull()
        } catch (e: JSONException) {
            logParseError(di, "LayoutContainerControl", json, e)
            listOf()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LayoutContainerControl

        if (rows != other.rows) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + rows.hashCode()
        return result
    }
}
