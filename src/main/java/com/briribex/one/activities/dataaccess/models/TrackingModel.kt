/*
 * Converts a Tracking into a display model, copying its URL, first trackable date, id and payload,
 * while taking the default privacy setting from the separate content argument.
 */
package com.briribex.one.activities.dataaccess.models

import android.net.Uri
import com.briribex.one.activities.models.Content
import com.briribex.one.activities.models.Tracking
import com.briribex.one.activities.models.Visibility
import kotlinx.serialization.json.JsonObject
import java.util.Date

data class TrackingModel(
    val trackingUrl: Uri?,
    val defaultPrivacyType: Visibility?,
    val firstTrackableDate: Date?,
    val trackingId: Long?,
    val trackingPayload: JsonObject?
) {
    companion object {
        /**
         * Only a null tracking makes the result null.
         */
        fun fromTracking(tracking: Tracking?, content: Content?): TrackingModel? {
            if (tracking == null) {
                return null
            }

            val trackingUrl = tracking.trackingUrl
            // Default privacy comes from content, not from tracking, so it is null whenever
            // content or its partner content is absent, even when tracking is present.
            val defaultPrivacyType = content?.partnerContent?.defaultPrivacyFlagEnum
            val firstTrackableDate = tracking.firstTrackableDate
            val trackingId = tracking.trackingId
            val trackingPayload = tracking.trackingPayload

            return TrackingModel(trackingUrl, defaultPrivacyType, firstTrackableDate, trackingId, trackingPayload)
        }
    }

    override fun toString(): String =
        "Tracking(trackingUrl=$trackingUrl, defaultPrivacyType=$defaultPrivacyType, " +
            "firstTrackableDate=$firstTrackableDate, trackingId=$trackingId, trackingPayload=$trackingPayload)"
}
