package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.common.Logger
import com.briribex.one.utils.UriSerializer
import java.util.Date
import java.util.UUID
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * A mostly-flattened view of an activity.
 */
@Serializable
data class ActivityData(
    /**
     * The only required field; everything else may be missing.
     */
    @Serializable(with = UuidSerializer::class)
    val id: UUID,
    val title: String? = null,
    val action: String? = null,
    val trackingType: String? = null,
    val reward: Reward? = null,
    @Serializable(with= UriSerializer::class)
    val imageUrl: Uri? = null,

    /**
     * None of these are needed to render the basic activity (e.g. in a list).
     *
     * You should check to make sure they're non-null before using them.
     */
    val web: Web? = null,
    @Serializable(with = DateSerializer::class)
    val startDate: Date? = null,
    @Serializable(with = DateSerializer::class)
    val endDate: Date? = null,
    val trackingStrategy: TrackingStrategy? = null,
    val description: Description? = null,
    val partnerApplication: PartnerApplication? = null
) {

    @Serializable
    data class Reward(
        val unit: String? = null,
        val incentivePointsText: String? = null,
        val rewardDescription: String? = null,
        val value: String? = null,
        val type: RewardType? = null
    )

    @Serializable
    data class Web(
        val title: String? = null,
        @Serializable(with=UriSerializer::class)
        val url: Uri? = null
    )

    @Serializable
    data class TrackingStrategy(
        val goal: String? = null,
        val amountUnit: String? = null,
        val frequency: Recurrence? = null,
        val defaultPrivacy: String? = null,
        val targetDescription: String? = null
    )

    @Serializable
    data class Description(
        val shortDescription: String? = null,
        val longDescription: String? = null
    )

    /**
     * type has no default, so a partner application without a "type" key fails the whole activity
     * parse.
     */
    @Serializable
    data class PartnerApplication(
        val type: String?,
        val data: UrlData? = null
    )

    /**
     * url is required and non-null; a UrlData without it fails the parse.
     */
    @Serializable
    data class UrlData(
        @Serializable(with=UriSerializer::class)
        val url: Uri
    )

    companion object {
        /**
         * Unknown keys are skipped, so new server fields don't break parsing; missing keys fall
         * back to the defaults above.
         */
        private val jsonFormat = Json { ignoreUnknownKeys = true }

        /**
         * Parses [json] into an [ActivityData]; logs and returns null if it can't be parsed.
         */
        fun fromJson(json: String, di: DI) : ActivityData? {
            // Only SerializationException is caught; any other exception thrown while decoding
            // reaches the caller.
            return try {
                // Fails if "id" is missing, since it is the only top-level field without a
                // default.
                jsonFormat.decodeFromString<ActivityData>(json)
            } catch (e: SerializationException) {
                di.direct.instance<Logger>().error("Could not parse activity data.", e)
                // Null covers both malformed JSON and missing required fields.
                null
            }
        }

        /**
         * Parses a page of activity data and keys its items by their normalized id, as the
         * server data loader does. Unparseable text gives an empty map (the error is logged).
         */
        fun parseMap(json: String, di: DirectDI): Map<String, ActivityData> =
            PagedActivityData.parse(json, di.di)?.items.orEmpty()
                .associateBy { it.id.normalizeUuidOrNull().toString() }
    }
}
