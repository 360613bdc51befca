package com.briribex.one.engine.microapps.screen

import com.briribex.one.engine.controls.ControlFactory
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.controls.layout.SearchControl
import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.controls.layout.TabSectionControl
import com.briribex.one.logging.CrashLogger
import org.kodein.di.DI
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The content section of an app screen.  It can be made up of multiple
 * collections of controls (e.g. "Top", "Bottom").  Any [TabSectionControl]s
 * in the top content are also referenced through the [tabs] property.
 */
data class AppContent(
        val topContent: List<BaseControl>,
        val bottomContent: List<BaseControl>?,
        val tabs: List<TabSectionControl>?,
        val actions: List<StyledControl>?,
        var searchField: SearchControl?
) {
    companion object {

        /**
         * Returns null when the array is absent, so callers can tell a missing section from an
         * empty one. Entries whose JSON read fails are logged and dropped, so one bad control does
         * not lose the rest.
         */
        private fun parseContentList(array: JSONArray?, version: Int, di: DI): List<BaseControl>? {
            return array?.let {
                (0 until it.length()).map { i ->
                    try {
                        ControlFactory.createControl(it.getJSONObject(i), version, di)
                    } catch (e: JSONException) {
                        // The whole array is logged, not only the failing entry.
                        CrashLogger.error("Malformed app content control. JSON: $it", e)
                        null
                    }
                }.filterNotNull()
            }
        }

        fun parse(json: JSONObject, version: Int, di: DI): AppContent {

            // Falls back from "Top" to "Content" to "Sections". The first key holding an array
            // wins, so "Top" takes precedence when several are present.
            val topContentJson = json.optJSONArray("Top") ?: json.optJSONArray("Content") ?: json.optJSONArray("Sections")
            val bottomContentJson = json.optJSONArray("Bottom")
            val actionsJson = json.optJSONArray("Actions")
            val searchFieldJson = json.optJSONObject("SearchField")

            // Top content is never null, because a missing section becomes an empty list. Bottom
            // content instead stays null when absent.
            val topContent = parseContentList(topContentJson, version, di) ?: emptyList()
            val bottomContent = parseContentList(bottomContentJson, version, di)

            // Entries that are not a StyledControl are dropped by the safe cast, as are entries
            // whose JSON read fails.
            val actions = actionsJson?.let {
                (0 until it.length()).map { i ->
                    try {
                        (ControlFactory.createControl(it.getJSONObject(i), version, di) as? StyledControl)?.apply {
                            // All actions listed in the "Actions" section are forced to be highlighted.
                            isHighlighted = true
                        }
                    } catch (e: JSONException) {
                        CrashLogger.error("Malformed content action. JSON: $it", e)
                        null
                    }
                }.filterNotNull()
            }

            val searchField = searchFieldJson?.let { ControlFactory.createControl(it, version, di) as SearchControl? }

            // Extract any tab section controls from the top content list
            val tabs = topContent.mapNotNull { it as? TabSectionControl }.takeIf { it.isNotEmpty() }
            // Drop the action list if it is empty
            val filteredActions = actions?.takeIf { it.isNotEmpty() }

            return AppContent(topContent, bottomContent, tabs, filteredActions, searchField)
        }
    }
}
