/*
 * Extension helpers over the activity models that work out privacy, team and partner status,
 * format availability and start dates for display, and rewrite partner and tracking JSON payloads.
 * The JSON helpers never change their receiver: they build new JsonObjects or copies. When the
 * needed payload is absent, they return the receiver itself, or null.
 */
package com.briribex.one.activities.dataaccess

import android.content.Context
import android.text.format.DateUtils

import com.briribex.one.activities.dataaccess.models.Activity2
import com.briribex.one.activities.dataaccess.models.AvailabilityWindow
import com.briribex.one.activities.dataaccess.models.PartnerContentModel
import com.briribex.one.activities.dataaccess.models.TrackingModel
import com.briribex.one.activities.models.ActivityCategory
import com.briribex.one.activities.models.ProgressEntry
import com.briribex.one.activities.models.Visibility
import com.briribex.one.activities.models.isoDateFormat
import com.briribex.one.activities.models.toOneSecondBeforeMidnight

import java.util.Date

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

// region Model

/**
 * The privacy flag of an Activity, taken from the first source that has one.
 */
val Activity2.latestPrivacyFlag: Visibility
    get() =
        // Activity Privacy flag is determined by
        // 1. Private-only Activities are always private
        // 2. The partner content's privacy type
        // 3. The Joined Activity Progress Details
        (if (isPrivateOnly) Visibility.PRIVATE else null)
                ?: content.partnerContent?.privacyType
                ?: activityProgress?.currentProgress?.trackingData?.currentPrivacyFlagEnum
                ?: Visibility.PRIVATE

fun Activity2.isTeamActivity() = socialTracking != null

/**
 * The seed is the id parsed as a Long, so an id that is not numeric, such as a UUID, falls back to
 * seed 0.
 */
fun Activity2.getBackgroundStyle() = ActivityCategory.fromSeed(id.toLongOrNull() ?: 0L)

/**
 * Returns null without a start date, and formats only the start when there is no end date.
 */
fun AvailabilityWindow.activityRangeDates(context: Context): String? {
    val start = startDate ?: return null
    val end = endDate?.toOneSecondBeforeMidnight()

    return if (end != null) {
        DateUtils.formatDateRange(context, start.time, end.time, DateUtils.FORMAT_NO_YEAR)
    } else {
        DateUtils.formatDateTime(context, start.time, DateUtils.FORMAT_NO_YEAR)
    }
}

fun Activity2.shouldStartWebDirectly() = content.partnerContent?.showExtendedDescription == true

/**
 * Partner activities are always private-only, and so are activities whose tracking defaults to
 * PRIVATE. latestPrivacyFlag checks this before any other source.
 */
val Activity2.isPrivateOnly
    get() = isPartnerActivity || tracking?.defaultPrivacyType == Visibility.PRIVATE

val Activity2.isPartnerActivity
    get() = content.partnered

/**
 * Needs both the URL and the payload, so if either is null the activity can't be tracked.
 */
val TrackingModel.canTrack
    get() = (trackingUrl != null && trackingPayload != null)

val PartnerContentModel.getJoinActivityPayload
    get() = joinActivityPayload?.toString()

fun ProgressEntry.getStartDateFormat(context: Context): String =
        DateUtils.formatDateTime(context, activityStartDateUTC.time, DateUtils.FORMAT_NO_YEAR)

/**
 * Writes the Visibility ordinal, not its name, so reordering the enum changes the value sent. With
 * no join payload, the model comes back unchanged.
 */
fun PartnerContentModel.updatePrivacy(privacyFlag: Visibility): PartnerContentModel =
        joinActivityPayload?.toMutableMap()?.apply {
            put("privacyFlag", JsonPrimitive(privacyFlag.ordinal))
        }?.let { copy(joinActivityPayload = JsonObject(it)) } ?: this

/**
 * Returns a copy with the join link and payload cleared and leaves the receiver as it was.
 */
fun PartnerContentModel.asJoined(): PartnerContentModel = copy(
        joinActivityLink = null,
        joinActivityPayload = null
)

/**
 * Returns null if there is no payload or no details entry. Otherwise details.Date is set to the
 * ISO date, and details.Value is set only when trackingValue isn't null.
 */
fun TrackingModel.getUpdatedTrackingPayload(date: Date, trackingValue: Double?): String? {
    var trackingInfo = trackingPayload?.toMutableMap() ?: return null
    // jsonObject throws when details is present but is not a JSON object, so that case gives no
    // null.
    val trackDetails = trackingInfo["details"]?.jsonObject?.toMutableMap() ?: return null

    trackDetails["Date"] = JsonPrimitive(isoDateFormat.format(date))

    if (trackingValue != null) {
        trackDetails["Value"] = JsonPrimitive(trackingValue)
    }

    // trackDetails is a separate mutable copy, so it must be written back into the payload.
    trackingInfo["details"] = JsonObject(trackDetails)

    return JsonObject(trackingInfo).toString()
}

// endregion
