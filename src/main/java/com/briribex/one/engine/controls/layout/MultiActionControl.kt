/*
 * Builds a button action that holds a list of child actions parsed from the Actions array, and
 * keeps their highlight state in step with its own. Setting isHighlighted passes the value to the
 * base class and to every child, then stores it for the getter.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.kodein.di.DI
import org.json.JSONException
import org.json.JSONObject

class MultiActionControl(json: JSONObject,
                         engineVersion: Int,
                         parent: BaseControl?,
                         di: DI
): ButtonAction(json, engineVersion, parent, di) {

    val isActionsEmpty: Boolean
        get() = actions.isEmpty()

    val actions: List<StyledControl>
    init {
        // A missing Actions array or any element that is not an object throws, and the catch then
        // replaces the whole list with an empty one, dropping children already built; entries for
        // which ControlFactory returns null are skipped.
        actions = try {
            val actionsArray = json.getJSONArray("Actions")
            actionsArray.length().let {
                ArrayList<StyledControl>(it).apply {
                    for (i in 0 until it) {
                        ControlFactory.createControl(actionsArray.getJSONObject(i), engineVersion, di, this@MultiActionControl)?.let {
                            add(it as StyledControl)
                        }
                    }
                }.toList()
            }
        } catch (ex: JSONException) {
            logParseError(di, "MultiAction", json, ex)
            emptyList<StyledControl>()
        }
    }

    private var visible2 = false

    override var isHighlighted: Boolean
        get() = visible2
        set(value) {
            super.isHighlighted = value

            actions.forEach { action ->
                action.isHighlighted = value
            }
            visible2 = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) {
            return false
        }

        other as MultiActionControl

        return actions == other.actions
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + actions.hashCode()
        return result
    }

}
