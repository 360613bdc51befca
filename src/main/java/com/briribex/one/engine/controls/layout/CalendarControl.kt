/*
 * Builds a calendar control from JSON. The sliding window, the valid range and the ShowMonth flag
 * are required, while the selected day, the highlighted days and the select action are optional.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.kodein.di.DI
import org.json.JSONObject

class CalendarControl(json: JSONObject, type: Int, parent: BaseControl?, di: DI) : BaseControl(json, type, parent, di) {
    val slidingWindow: JSONObject
    val validRange: JSONObject

    val selectedDay: String?
    val highlightedDays: String?
    val isShowMonth: Boolean

    val selectAction: StyledControl?

    init {
        slidingWindow = json.getJSONObject("SlidingWindow")
        validRange = json.getJSONObject("ValidRange")
        selectedDay = if (json.isNull("SelectedDay")) null else
                json.getString("SelectedDay")
        highlightedDays = if (json.isNull("HighlightedDays")) null else
                json.getString("HighlightedDays")
        isShowMonth = json.getBoolean("ShowMonth")
        val selectActionJson = json.optJSONObject("SelectAction")
        // A present SelectAction object is built through ControlFactory with this calendar as its
        // parent. If the result is not a StyledControl, the cast raises ClassCastException.
        selectAction = if (selectActionJson == null) null else ControlFactory.createControl(selectActionJson, type, di, this) as StyledControl?
    }
}
