/*
 * Maps an optional ActivityTarget to an ActivityGoal, or to null when there is no target. The
 * recurrence is kept both as the value and as text.
 */
package com.briribex.one.activities.dataaccess.models

import com.briribex.one.activities.models.ActivityTarget
import com.briribex.one.activities.models.Recurrence

data class ActivityGoal(
        val goal: Long,
        val recurrence: Recurrence?,
        val recurrenceText: String?
) {
    companion object {
        fun create(target: ActivityTarget?): ActivityGoal? {
            if (target == null) { return null }
            val goal = target.goal
            val recurrence = target.recurrence
            // The text is the constant's declared name, not a display label.
            val recurrenceText = target.recurrence.name
            return ActivityGoal(goal, recurrence, recurrenceText)
        }
    }
}
