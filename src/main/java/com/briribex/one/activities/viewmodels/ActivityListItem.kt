package com.briribex.one.activities.viewmodels

/**
 * Progress of one activity as a list shows it: percent of the goal and whether it is done.
 */
data class ActivityListItem(
    val percent: Int,
    val isCompleted: Boolean
)
