/*
 * Builds a date/time layout control from JSON, adding alignment, label, mode and value to what
 * BaseControl parses. Enum fields are decoded through fromIndex helpers that fall back instead of
 * failing, and a missing or non-numeric mode is logged and left null. equals and hashCode cover
 * the same four fields plus the superclass state, so they stay consistent.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.kodein.di.DI
import org.kodein.di.instance
import org.json.JSONException
import org.json.JSONObject

class DateTimeControl constructor(json: JSONObject,
                                  index: Int,
                                  parent: BaseControl?,
                                  di: DI
) : BaseControl(json, index, parent, di) {

    // Alignment.
    val alignment: Alignment = Alignment.fromIndex(json.optInt("Alignment"), di)

    // Date Label.
    val label: String? = if (json.isNull("Label")) null else json.getString("Label")

    // Date Mode(?). Needs to be one of: Date(0), DateTime(1), Time(2).
    val mode: DateTimeMode? = try {
        // getInt throws JSONException when Mode is absent or not a number, and the catch below
        // turns that into a logged parse error and a null mode so construction still completes.
        DateTimeMode.fromIndex(json.getInt("Mode"), di)
    } catch (e: JSONException) {
        logParseError(di, "DateTimeControl", json, e)
        null
    }

    // Date Value.
    val value: String? = if (json.isNull("Value")) null else json.getString("Value")

    enum class DateTimeMode {
        Date, DateTime, Time;

        companion object {
            fun fromIndex(index: Int, di: DI): DateTimeMode {
                // Indexes at or above the constant count log a warning and fall back to Date; for
                // example, 1 gives DateTime, while 3 with three constants gives Date.
                return if (index < DateTimeMode.values().size) DateTimeMode.values()[index] else {
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for Date.Mode. Needs to be smaller than ${DateTimeMode.values().size}. Actual value was: $index")
                    // Use Date mode as fallback.
                    Date
                }
            }
        }
    }

    /**
     * @return true if both objects are equals, otherwise false
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never compares equal to a
        // DateTimeControl.
        if (other == null || DateTimeControl::class.java != other.javaClass) return false
        if (!super.equals(other)) return false

        val control = other as DateTimeControl

        return if (alignment !== control.alignment) false else if (mode !== control.mode) false else if (label != control.label) false else value == control.value

    }

    /**
     * @return object hashcode
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (mode?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
