/*
 * Carries the flags that decide tracking; canTrack reads only activity and isTeamMember, so
 * isAccountLinked never changes its result.
 */
package com.briribex.one.activities.viewmodels

import com.briribex.one.activities.dataaccess.models.Activity2

/**
 * The loaded activity with the user's device-account and team flags. Tracking is possible once the
 * activity is loaded, and for team activities only as a team member.
 */
data class ActivityState(
    val activity: Activity2?,
    val isAccountLinked: Boolean,
    val isTeamMember: Boolean
) {
    val canTrack: Boolean
        get() = activity != null && (activity.socialTracking == null || isTeamMember)
}
