/*
 * Builds a screen header from JSON: nullable title and visibility strings, plus an optional
 * context action control created through ControlFactory from the ContextAction object.
 */
package com.briribex.one.engine.microapps.screen

import com.briribex.one.engine.controls.ControlFactory
import com.briribex.one.engine.controls.layout.MultiActionControl
import org.kodein.di.DI
import org.json.JSONObject

data class AppHeader(val title: String?, val contextAction: MultiActionControl?, val isVisible: String?) {

    companion object {
        fun parse(json: JSONObject, version: Int, di: DI): AppHeader {
            // isNull is true for a missing key or a JSON null, so either case gives a null title
            // instead of throwing.
            val title = if (json.isNull("Title")) null else json.getString("Title")
            val contextAction = json.optJSONObject("ContextAction")
            val visible = if (json.isNull("Visible")) null else json.getString("Visible")

            return AppHeader(title, contextAction?.let { ControlFactory.createControl(it, version, di) as MultiActionControl? }, visible)
        }
    }

    /**
     * True only when a context action exists and it reports actions.
     */
    val hasContextAction = contextAction != null && !contextAction.isActionsEmpty
}
