/*
 * Changes an activity's visibility and returns whether it succeeded. It fails when data is null,
 * and when the instance is not running it only rewrites the local copy. Otherwise it sends a
 * DELETE settings request, which needs both the account id and the tracking id. Telemetry is sent
 * only on success and only when the visibility actually changed.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.dataaccess.ActivitiesRepositoryImpl.SingleInstanceImpl
import com.briribex.one.activities.models.Visibility
import com.briribex.one.common.ResourceStatus

internal class SetPrivacySuspendLambda(private val outer: SingleInstanceImpl, private val visibility: Visibility) {
    suspend fun invoke(): Boolean {
        val activity = outer.data.value ?: run {
            outer.repository.logger.error("Data is null. Cannot set privacy without valid data.")
            return false
        }
        val notifier = PrivacyChangedNotifier(visibility, outer, activity)
        // While the instance is not running the change stays local: partner content, if present,
        // gets the new privacy and the repository's activity is replaced, while null partner
        // content stays null.
        if (!outer.isRunning()) {
            val partnerContent = activity.content.partnerContent
                ?.let { it.updatePrivacy(visibility) }
            outer.repository.replaceActivity(
                outer.activityId,
                activity.copy(content = activity.content.copy(partnerContent = partnerContent))
            )
            notifier.notifyPrivacyChanged()
            return true
        }
        val accountId = outer.repository.tenantSettings.startupData?.briribexAccountId ?: run {
            outer.repository.logger.error("Tried to change privacy without a proper ExampleCorpAccountId value")
            return false
        }
        val activityId = activity.tracking?.trackingId ?: run {
            outer.repository.logger.error("Tried to change privacy without a TrackingPayload id")
            return false
        }
        // actionStatus shows LOADING during the request and is reset to null afterward, whether
        // the request succeeds or fails.
        outer.actionStatus.setValue(ResourceStatus.LOADING)
        // privacyFlag carries visibility.ordinal, so reordering the Visibility constants changes
        // the value the server receives.
        val response = outer.repository.httpHelper.delete(
            url = String.format(
                "%s/api/activity/%s/settings?accountId=%s&privacyFlag=%s",
                outer.repository.oneServer.getPath(),
                activityId,
                accountId,
                visibility.ordinal
            ),
            buildUrl = false
        )
        response.takeIf { it.isSuccessful }?.also { notifier.notifyPrivacyChanged() }
        return response.isSuccessful.also {
            outer.actionStatus.setValue(null)
        }
    }
}
