/*
 * Possible states of an activity; None holds ordinal 0 and the others follow it.
 */
package com.briribex.one.activities.models

enum class ActivityStatus {
    None,
    Accepting,
    Completed,
    Ongoing,
    Removed,
    Scheduled
}
