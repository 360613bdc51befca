/*
 * Maps task kinds to lowercase keys and turns a possibly dotted key back into its kind.
 */
package com.briribex.one.activities.models

enum class TaskType(val value: String) {
    None(""),
    OneTimeEvent("onetimeevent"),
    YesNoDaily("yesnodaily"),
    AddAllNumbers("addallnumbers");

    companion object {
        fun fromKey(key: String?): TaskType {
            // Only the text after the last dot is compared, so "a.b.yesnodaily" gives YesNoDaily,
            // and a null or unknown key gives None.
            val str = key?.split(".")?.last()
            return values().find { it.value == str } ?: None  // Default to None if no match found
        }
    }
}
