/*
 * Holds the optional texts, links and join data for a partner activity, decoded with
 * kotlinx.serialization using custom serializers for the Uri and JsonObject fields. Joined state
 * and visibility are derived once from the constructor values.
 */
package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.utils.JsonObjectSerializer
import com.briribex.one.utils.UriSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Every property has a default, so JSON lacking any of them still decodes.
 */
@Serializable
data class PartnerContent(
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val strategyText: String? = null,
    @Serializable(with = UriSerializer::class) val joinActivityLink: Uri? = null,
    @Serializable(with = JsonObjectSerializer::class) val joinActivityPayload: JsonObject? = null,
    val amountUnit: String? = null,
    val buttonText: String? = null,
    @Serializable(with = UriSerializer::class) val targetUrl: Uri? = null,
    val showExtendedDescription: Boolean = false,
    private val defaultPrivacyFlag: Int = 1
) {
    /**
     * True only when both link and payload are null; a link alone gives false.
     */
    val isJoined: Boolean = joinActivityLink == null && joinActivityPayload == null

    // Privacy flag taken from the "privacyFlag" entry of the join payload, if present
    private val joinPrivacyFlag: Visibility? = joinActivityPayload?.get("privacyFlag")
            ?.jsonPrimitive?.intOrNull?.let { Visibility.fromOrdinal(it) }

    /**
     * Maps the raw flag, 1 unless given, through Visibility.fromOrdinal; the result may be null.
     */
    val defaultPrivacyFlagEnum: Visibility? = Visibility.fromOrdinal(defaultPrivacyFlag)
}
