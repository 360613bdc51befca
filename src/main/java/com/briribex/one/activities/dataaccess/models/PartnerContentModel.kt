/*
 * Merges a PartnerContent with an optional ActivityData and ActivityTarget into one display model.
 * Activity data wins for unit, descriptions and action type, and partner content is the fallback;
 * the remaining fields are copied from partner content. A target description is built from the
 * target only when activity data supplies none. privacyType is then read from the join payload
 * once, at construction.
 */
package com.briribex.one.activities.dataaccess.models

import android.net.Uri
import com.briribex.one.activities.models.ActivityData
import com.briribex.one.activities.models.ActivityTarget
import com.briribex.one.activities.models.PartnerContent
import com.briribex.one.activities.models.Recurrence
import com.briribex.one.activities.models.Visibility
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.text.NumberFormat

data class PartnerContentModel(
    val activityType: String?,
    val amountUnit: String?,
    val buttonText: String?,
    val joinActivityLink: Uri?,
    val joinActivityPayload: JsonObject?,
    val longDescription: String?,
    val shortDescription: String?,
    val showExtendedDescription: Boolean,
    val strategyText: String?,
    val targetDescription: String?,
    val targetUrl: Uri?
) {
    companion object {
        /**
         * Uses the default-locale number format with no forced fraction digits and grouping on, so
         * in a US locale 1500.0 becomes "1,500" and 2.5 stays "2.5".
         */
        private fun createNumberFormat(): NumberFormat {
            val numberFormat = NumberFormat.getNumberInstance()
            numberFormat.minimumFractionDigits = 0
            numberFormat.isGroupingUsed = true
            return numberFormat
        }

        /**
         * Returns null only when partnerContent is null; either of the other inputs may be null,
         * which simply turns off its overrides.
         */
        fun fromPartnerContent(
            partnerContent: PartnerContent?,
            activityData: ActivityData?,
            activityTarget: ActivityTarget?
        ): PartnerContentModel? {
            if (partnerContent == null) {
                return null
            }

            val amountUnit = activityData?.trackingStrategy?.amountUnit ?: partnerContent.amountUnit
            val shortDescription =
                activityData?.description?.shortDescription ?: partnerContent.shortDescription
            val longDescription =
                activityData?.description?.longDescription ?: partnerContent.longDescription
            val strategyText = partnerContent.strategyText
            val buttonText = partnerContent.buttonText
            val targetUrl = partnerContent.targetUrl
            val showExtendedDescription = partnerContent.showExtendedDescription
            val joinActivityLink = partnerContent.joinActivityLink
            val joinActivityPayload = partnerContent.joinActivityPayload
            // Without an action in activity data, activityType falls back to strategyText, so the
            // two fields can hold the same value.
            val activityType = activityData?.action ?: partnerContent.strategyText

            var targetDescription = activityData?.trackingStrategy?.targetDescription
            if (targetDescription == null) {
                if (activityTarget != null) {
                    // Only weekly recurrence is shown. listOfNotNull drops any other recurrence,
                    // leaving just "amount unit" without the " / " suffix. The unit here is
                    // the resolved amountUnit.
                    val recurrence = activityTarget.recurrence.takeIf { it == Recurrence.Weekly }
                    // Example: amount 1500, resolved unit "steps" and weekly recurrence in a US
                    // locale give "1,500 steps / " followed by the recurrence's string form.
                    targetDescription = listOfNotNull(
                        "${createNumberFormat().format(activityTarget.amount)} $amountUnit",
                        recurrence
                    ).joinToString(" / ")
                }
            }

            return PartnerContentModel(
                activityType,
                amountUnit,
                buttonText,
                joinActivityLink,
                joinActivityPayload,
                longDescription,
                shortDescription,
                showExtendedDescription,
                strategyText,
                targetDescription,
                targetUrl
            )
        }
    }

    /**
     * As a body property it is left out of equals, hashCode and the copy arguments; a missing or
     * non-integer privacyFlag gives null, while an object or array there makes jsonPrimitive
     * throw.
     */
    val privacyType: Visibility? = joinActivityPayload
        ?.get("privacyFlag")
        ?.jsonPrimitive
        ?.intOrNull
        ?.let { Visibility.fromOrdinal(it) }

    /**
     * Lists only the constructor fields, leaving out privacyType.
     */
    override fun toString(): String =
        "PartnerContent(activityType=$activityType, amountUnit=$amountUnit, buttonText=$buttonText, " +
            "joinActivityLink=$joinActivityLink, joinActivityPayload=$joinActivityPayload, " +
            "longDescription=$longDescription, shortDescription=$shortDescription, " +
            "showExtendedDescription=$showExtendedDescription, strategyText=$strategyText, " +
            "targetDescription=$targetDescription, targetUrl=$targetUrl)"
}
