/*
 * Holds the parsed settings of a progress bar: label position, current and maximum progress, label
 * text, and a color object kept as raw JSON. Progress values stay strings rather than numbers, and
 * ProgressColor is required, because getJSONObject throws if it is missing.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.kodein.di.DI
import org.kodein.di.instance
import org.json.JSONObject

class ProgressBarControl constructor(json: JSONObject,
                                     index: Int,
                                     parent: BaseControl?,
                                     di: DI) : BaseControl(json, index, parent, di) {

    // Label Position. Needs to be one of: None(0), Top(1), Right(2).
    var labelPosition: LabelPosition = LabelPosition.fromIndex(json.optInt("LabelPosition"), di)

    // Current Progress.
    val currentProgress: String? = if (json.isNull("CurrentProgress")) null else json.getString("CurrentProgress")

    // Max Progress.
    val maxProgress: String? = if (json.isNull("MaxProgress")) null else json.getString("MaxProgress")

    // Label.
    val label: String? = if (json.isNull("Label")) null else json.getString("Label")

    // Progress Color.
    val progressColor: JSONObject = json.getJSONObject("ProgressColor")

    enum class LabelPosition {
        None, Top, Right;

        companion object {
            fun fromIndex(index: Int, di: DI): LabelPosition {
                // optInt returns 0 for a missing LabelPosition, so an absent key yields None,
                // whereas an out-of-range index such as 5 logs a warning and falls back to Right.
                return if (index < LabelPosition.values().size) LabelPosition.values()[index] else {
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for Label Position. Needs to be smaller than ${LabelPosition.values().size}. Actual value was: $index")
                    LabelPosition.Right
                }
            }
        }
    }
}
