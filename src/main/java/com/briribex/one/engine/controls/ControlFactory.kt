/*
 * Builds one UI control object from its JSON description, or returns null when it cannot. The type
 * name comes from the caller if one is given. Otherwise it is read from the JSON under a key that
 * depends on the schema version, then matched exactly against a fixed table. Where a control has
 * both an older long name and a shorter name, both lead to the same class. Every control built
 * here gets the same JSON, version, parent and DI container.
 */
package com.briribex.one.engine.controls

import com.briribex.one.common.Logger
import com.briribex.one.engine.controls.layout.*
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * Holds no state, so calls do not affect one another.
 */
object ControlFactory {

    /**
     * Returns null in three cases: data is null, no type name is found, or the name matches no
     * branch. Callers must handle null, because no exception is thrown for these cases. A non-null
     * providedTypeInfo overrides any type stored in the JSON.
     */
    fun createControl(data: JSONObject?, spVersion: Int, di: DI, parentControl: BaseControl? = null, providedTypeInfo: String? = null): BaseControl? {
        if(data == null) return null
        // For example, spVersion 3 with {"TypeInfo":"AppBoolField"} reads key "TypeInfo" and
        // builds a ButtonControl. spVersion 5 with {"Type":"Switch"} reads "Type" and also builds
        // a ButtonControl.
        val typeInfo = providedTypeInfo ?: data.let {key ->
            // versions before 4 store the control type under "TypeInfo"
            val typeKey = if
                       (spVersion < 4) "TypeInfo"
                       else "Type"
            // In org.json, isNull is true both when the key is absent and when it holds JSON null.
            // Either case gives a null type instead of reaching getString.
            if (data.isNull(typeKey)) {
                null
            } else {
                data.getString(typeKey)
            }
        }

        return if (typeInfo != null) {
            // Matching is case-sensitive, and a new control type needs its own branch here. If a
            // name appeared in two branches, only the first would ever be reached.
            when (typeInfo) {
                "AlertAction", "Alert" -> MessageControl(data, spVersion, parentControl, di)
                "AppBoolField", "Switch" -> ButtonControl(data, spVersion, parentControl, di)
                "AppDateField", "Date" -> DateTimeControl(data, spVersion, parentControl, di)
                "AppEMailField", "Email" -> EmailControl(data, spVersion, parentControl, di)
                "AppFormattedField", "Formatted" -> FormattedControl(data, spVersion, parentControl, di)
                "AppImageField", "Image" -> ImageControl(data, spVersion, parentControl, di)
                "AppLabelField", "Label" -> LabelControl2(data, spVersion, parentControl, di)
                "AppLinkField", "Link" -> LinkAction(data, spVersion, parentControl, di)
                "AppLinkToAppField", "OpenApp" -> AppLinkControl(data, spVersion, parentControl, di)
                "AppListField", "List" -> DualActionControl(data, spVersion, parentControl, di)
                "AppMapField", "Map" -> MapControl(data, spVersion, parentControl, di)
                "AppMultiActionField", "MultiAction" -> MultiActionControl(data, spVersion, parentControl, di)
                "AppPhoneCallField", "Phone" -> PhoneControl(data, spVersion, parentControl, di)
                "AppPickerField", "Picker" -> SelectControl(data, spVersion, parentControl, di)
                "AppSearchField", "Search" -> SearchControl(data, spVersion, parentControl, di)
                "AppSectionField", "Section" -> SectionControl(data, spVersion, parentControl, di)
                "AppSelectPictureField", "PhotoSelect" -> PhotoSelectControl(data, spVersion, parentControl, di)
                "AppSimpleListField", "SimpleList" -> ListControl(data, spVersion, parentControl, di)
                "AppTabSectionField", "TabSection" -> TabSectionControl(data, spVersion, parentControl, di)
                "AppTextField", "TextBox" -> TextBoxControl(data, spVersion, parentControl, di)
                "AppWebField", "Web" -> WebControl(data, spVersion, parentControl, di)
                "CalendarWeek" -> CalendarControl(data, spVersion, parentControl, di)
                "CardTitle" -> CardTitleControl(data, spVersion, parentControl, di)
                "GoBackAction", "GoBack" -> PlainAction(data, spVersion, parentControl, di)
                "LayoutCell" -> LayoutCellControl(data, spVersion, parentControl, di)
                "FooterCellControl" -> LayoutCellControl.FooterCellControl(data, spVersion, parentControl, di)
                "NavigateAction", "Navigate" -> NavigateAction(data, spVersion, parentControl, di)
                "OpenCard" -> CardControl(data, spVersion, parentControl, di)
                "OpenChat" -> ChatControl(data, spVersion, parentControl, di)
                "Progress" -> ProgressBarControl(data, spVersion, parentControl, di)
                "Poll" -> PollControl(data, spVersion, parentControl, di)
                "SetViewModelDataAction", "SetData" -> SetDataAction(data, spVersion, parentControl, di)
                "Video" -> VideoControl(data, spVersion, parentControl, di)
                "Chart" -> SimpleControl(data, spVersion, parentControl, di)
                "Invoke", "InvokeAction" -> ActionControl(data, spVersion, parentControl, di)
                "ConfirmInvoke", "ConfirmInvokeAction" -> AlertControl(data, spVersion, parentControl, di)
                "Share" -> NoOpAction(data, spVersion, parentControl, di)
                "Social" -> SocialControl(data, spVersion, parentControl, di)
                "FooterControl" -> LayoutContainerControl.FooterContainerControl(data, spVersion, parentControl, di)
                "LayoutContainer" -> LayoutContainerControl(data, spVersion, parentControl, di)
                "LayoutRow" -> LayoutRowControl(data, spVersion, parentControl, di)
                "FooterRowControl" -> LayoutRowControl.FooterRowControl(data, spVersion, parentControl, di)
                "GoToDetail" -> LabelControl(data, spVersion, parentControl, di)
                "V4Action" -> ButtonAction(data, spVersion, parentControl, di)
                "Document" -> DocumentControl(data, spVersion, parentControl, di)
                "Audio" -> AudioControl(data, spVersion, parentControl, di)
                "Carousel" -> FramesControl(data, spVersion, parentControl, di)
                else -> {
                    // The logger is fetched from DI only on these failure paths. An unknown type
                    // is logged at debug level and the control is dropped.
                    val logger: Logger by di.instance()
                    logger.debug("Unrecognized control type: $typeInfo")
                    null
                }
            }
        } else {
            val logger: Logger by di.instance()
            // This also catches JSON that uses the other version's key, e.g. "Type" present while
            // spVersion is below 4. Logging the whole JSON shows which key was actually there.
            logger.debug("Could not find type info in provided JSON: $data")
            null
        }
    }
}
