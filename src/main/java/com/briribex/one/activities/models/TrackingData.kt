/*
 * Serializable model that pairs the lists of tracking actions and progress entries with an integer
 * privacy flag.
 */
package com.briribex.one.activities.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingData(

    @SerialName("trackingActionList")

    val trackingActionList: List<ProgressEntry>?,

    val trackingProgress : List<TrackingProgressEntry> = emptyList(),


    @SerialName("currentPrivacyFlag")

    val currentPrivacyFlag: Int

) {
    /**
     * Derived from currentPrivacyFlag when the object is built, so it always matches that flag.
     * The nullable type allows for no matching Visibility.
     */
    @SerialName("currentPrivacyFlagEnum")
    val currentPrivacyFlagEnum : Visibility? = Visibility.Companion.fromOrdinal(currentPrivacyFlag)
}
