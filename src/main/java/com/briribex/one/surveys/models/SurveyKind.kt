/*
 * Maps a label to a SurveyKind by exact, case-sensitive match, so null or an unmatched label such
 * as "quiz" gives None.
 */
package com.briribex.one.surveys.models

enum class SurveyKind(val label: String) {
    None(""),
    Quiz("Quiz"),
    Survey("Survey");

    companion object {
        fun fromLabel(label: String?): SurveyKind {
            return if (label == null) {
                None
            } else {
                values().firstOrNull { it.label == label } ?: None
            }
        }
    }
}
