/*
 * Parses one screen definition from JSON into an AppScreen, logging and returning null when a
 * JSONException occurs. That covers a missing Name, ViewModelName or content object. The content
 * object's key depends on the format version: AppContent below 4 and Content from 4 on. Before
 * AppContent.parse runs, bottom content is written into that content JSON under "Bottom". The
 * derived properties below read through the header and the initial action.
 */
package com.briribex.one.engine.microapps.screen

import com.briribex.one.common.Logger
import com.briribex.one.engine.controls.ControlFactory
import com.briribex.one.engine.controls.layout.LayoutContainerControl
import com.briribex.one.engine.controls.layout.MultiActionControl
import com.briribex.one.engine.controls.layout.StyledControl
import org.kodein.di.DI
import org.kodein.di.instance
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class AppScreen(
        val name: String,
        val viewModelName: String,
        val appHeader: AppHeader?,
        val appContent: AppContent,
        val footer: LayoutContainerControl.FooterContainerControl?,
        val initialAction: StyledControl?,
        val refreshAction: StyledControl?,
        val backgroundStyle: String?,
        val navigationTarget: String?
) {
    companion object {

        fun parse(json: JSONObject, version: Int, di: DI): AppScreen? {
            try {
                val name = json.getString("Name")
                val viewModelName = json.getString("ViewModelName")

                val appHeaderJson = json.optJSONObject("AppHeader")
                val appContentJson = json.getJSONObject(if (version < 4) "AppContent" else "Content")
                val footerJson = json.optJSONObject("Footer")
                val appBarJson = json.optJSONObject("AppBar")
                val initialActionJson = json.optJSONObject("InitialAction")
                val refreshActionJson = json.optJSONObject("RefreshAction")

                val appHeader = appHeaderJson?.let { AppHeader.parse(it, version, di) }
                // The footer field comes from AppBar, not Footer; the Footer object only feeds
                // bottom content for versions below 9.
                val footer = appBarJson?.let { LayoutContainerControl.FooterContainerControl.create(it, version, di) }

                // put mutates the content object inside the caller's JSON, adding or replacing its
                // "Bottom" array so AppContent.parse picks it up.
                if (version >= 9 && json.has("BottomContent")) {
                    val bottomContentJson = json.getJSONObject("BottomContent")
                    appContentJson.put("Bottom", bottomContentJson.getJSONArray("Content"))
                } else if (version < 9 && footerJson != null) {
                    // Below 9 the single Footer object is wrapped as a one-element array.
                    appContentJson.put("Bottom", JSONArray(arrayOf(footerJson)))
                }
                val appContent = AppContent.parse(appContentJson, version, di)

                // A created initial action has pinned set to true; an absent one stays null.
                val initialAction = initialActionJson?.let { ControlFactory.createControl(it, version, di) as StyledControl? }
                        ?.also { it.pinned = true }
                val refreshAction = refreshActionJson?.let { ControlFactory.createControl(it, version, di) as StyledControl? }

                // Unlike NavigationTarget, a missing or null BackgroundStyle defaults to the
                // string "None" rather than null.
                val backgroundStyle = if (json.isNull("BackgroundStyle")) "None" else json.getString("BackgroundStyle")
                val navigationTarget = if (json.isNull("NavigationTarget")) null else json.getString("NavigationTarget")

                return AppScreen(name, viewModelName, appHeader, appContent, footer, initialAction, refreshAction, backgroundStyle, navigationTarget)
            } catch (e: JSONException) {
                // The Logger is resolved from DI only on this failure path.
                val logger: Logger by di.instance()
                logger.error("Unable to parse app screen JSON: \n$json", e)
                return null
            }
        }
    }

    /**
     * Null when there is no header or the header's context action has no actions.
     */
    val contextAction: MultiActionControl?
        get() = appHeader?.let { if (it.hasContextAction) it.contextAction else null }

    /**
     * True for an initial action that is not a MultiActionControl, or a MultiActionControl with
     * actions, and false with no initial action; computed once on first access.
     */
    val isActionEnabled: Boolean by lazy { initialAction != null && (initialAction !is MultiActionControl || initialAction.isActionsEmpty.not()) }

    val headerTitle: String? get() = appHeader?.title
    val headerVisible: String? get() = appHeader?.isVisible
}
