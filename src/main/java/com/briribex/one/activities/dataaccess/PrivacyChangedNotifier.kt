/*
 * Sends a ChangedPrivacy telemetry event for the instance's activity, but only when the requested
 * visibility differs from the activity's latestPrivacyFlag.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.dataaccess.ActivitiesRepositoryImpl.SingleInstanceImpl
import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.models.Visibility
import com.briribex.one.shared.telemetry.Activities

internal class PrivacyChangedNotifier(
    private val visibility: Visibility,
    private val outer: SingleInstanceImpl,
    private val activity: Activity2
) {
    fun notifyPrivacyChanged() {
        if (visibility != activity.latestPrivacyFlag) {
            // The telemetry privacy value is looked up from the Visibility constant's name.
            outer.repository.telemetry.track(Activities.ChangedPrivacy(Activities.Privacy.fromName(visibility.name), outer.activityId))
        }
    }
}
