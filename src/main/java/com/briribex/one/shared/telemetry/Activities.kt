/*
 * Models the activities feature's telemetry as a sealed set of serializable event classes. Each
 * subclass carries its own payload fields and sets eventName, while eventType comes from the
 * parent; both are @Transient, so kotlinx.serialization writes only the constructor fields.
 */
package com.briribex.one.shared.telemetry

import com.briribex.one.shared.tracking.CarouselSection
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Telemetry events of the activities feature.
 */
@Serializable
sealed class Activities : Event() {
    @Transient
    override val eventType: String = "activities"

    /**
     * A tiny activity card became visible in a carousel; [index] is 1-based.
     */
    @Serializable
    data class ViewTinyCard(
        val carouselSection: CarouselSection,
        val activityId: String,
        val index: Int,
        val numberOfActivities: Int,
        val partialVisibility: Boolean
    ) : Activities() {
        @Transient
        override val eventName: String = "viewTinyCard"
    }

    @Serializable
    data class ViewDetail(val section: CarouselSection, val activityId: String) : Activities() {
        @Transient
        override val eventName: String = "viewDetail"
    }

    @Serializable
    data class Track(val activityId: String) : Activities() {
        @Transient
        override val eventName: String = "track"
    }

    @Serializable
    data class ChangedPrivacy(val privacy: Privacy, val activityId: String) : Activities() {
        @Transient
        override val eventName: String = "changedPrivacy"
    }

    enum class Privacy {
        PUBLIC, PRIVATE;

        companion object {
            /**
             * valueOf matches the exact constant name, so "PUBLIC" works while "public" throws
             * IllegalArgumentException.
             */
            fun fromName(name: String): Privacy = valueOf(name)
        }
    }
}
