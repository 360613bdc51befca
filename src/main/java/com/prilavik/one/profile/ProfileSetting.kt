/*
 * Combines two parallel JSON objects into a map of ProfileSetting keyed by setting name. One
 * object holds each setting's metadata and the other holds current values. parseSettings walks
 * each metadata key, looks up the same key among the values, and passes both to parseSetting.
 * Birthday and Anniversary values are also parsed as yyyy-MM-dd and reformatted through
 * createDateFormat for display.
 */
package com.prilavik.one.profile

import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

data class ProfileSetting(
    val label: String,
    val editable: Boolean,
    val visible: Boolean,
    val multiline: Boolean,
    val order: Int,
    val value: String?,
    val visibleValue: String?
) {
    companion object {
        /**
         * Missing flags default to false and Order defaults to 0 through the opt getters. A null
         * or absent Label falls back to the key. When no visibleValue is given, the shown text
         * equals the raw value.
         */
        private fun parseSetting(defaultName: String, obj: JSONObject, value: String?, visibleValue: String?) : ProfileSetting {
            val label = if (obj.isNull("Label")) defaultName else obj.getString("Label")
            val editable = obj.optBoolean("Editable")
            val visible = obj.optBoolean("Visible")
            val multiline = obj.optBoolean("Multiline")
            val order = obj.optInt("Order")

            return ProfileSetting(label, editable, visible, multiline, order, value, visibleValue ?: value)
        }

        fun parseSettings(settingsObj: JSONObject, valuesObj: JSONObject) : Map<String, ProfileSetting> {
            val items = mutableMapOf<String, ProfileSetting>()

            val iterator = settingsObj.keys()

            while (iterator.hasNext()) {
                val key = iterator.next()

                // Date settings keep the raw value and are shown in the locale's short date format
                if (key == "Birthday" || key == "Anniversary") {
                    val valueString = if (valuesObj.isNull(key)) null else valuesObj.getString(key)
                    // An unparsable or null value yields a null date. visibleValue then stays
                    // null, so parseSetting shows the raw string. For example, "1990-07-14" parses
                    // and is shown in the locale's short form.
                    val date =
                        if (valueString != null) try { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(valueString) } catch (e: ParseException) { null } else null
                    val visibleValue = if (date != null) createDateFormat().format(date) else null

                    val obj = settingsObj.getJSONObject(key)
                    val setting = parseSetting(
                        key,
                        obj,
                        if (valuesObj.isNull(key)) null else valuesObj.getString(key),
                        visibleValue
                    )

                    items[key] = setting
                } else {
                    val obj = settingsObj.getJSONObject(key)
                    val setting = parseSetting(
                        key,
                        obj,
                        if (valuesObj.isNull(key)) null else valuesObj.getString(key),
                        null
                    )

                    items[key] = setting
                }
            }

            return items
        }
    }
}
