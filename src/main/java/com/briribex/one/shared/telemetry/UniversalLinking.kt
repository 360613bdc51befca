/*
 * Defines serializable telemetry events for universal-link handling. Each subclass of the sealed
 * base supplies its own eventName, and the base fixes eventType. Both are @Transient, so
 * kotlinx.serialization leaves them out of the encoded form. Constructor fields plus category and
 * type are serialized, but category and type have defaults, so whether they are written depends on
 * the format's default-encoding setting. equals, hashCode and toString use only constructor
 * values.
 */
package com.briribex.one.shared.telemetry

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class UniversalLinking : Event() {

    /**
     * Origin and Destination values are stored as plain strings through .name. Every event here
     * starts with category fromExternal.
     */
    enum class Origin {
        fromExternal,
        fromInternal,
        toExternal
    }

    enum class Destination {
        activity,
        home,
        discover,
        cheers,
        extension,
        partner,
        unsupported
    }

    @Transient
    override val eventType = "universalLinking"

    @Serializable
    class OpenHome(
        val url: String
    ) : UniversalLinking() {
        @Transient
        override val eventName = "openHome"
        /**
         * category is mutable so a caller can change it after construction. It is not part of
         * equals or hashCode, so events that differ only in category compare equal.
         */
        var category: String = Origin.fromExternal.name
        val type: String = Destination.home.name

        override fun equals(other: Any?) = this === other || (other is OpenHome && url == other.url)
        override fun hashCode() = url.hashCode()
        override fun toString() = "OpenHome(url=$url)"
    }


    @Serializable
    class OpenJoinedActivity(
        val url: String,
        val id: String,
    ) : UniversalLinking() {
        @Transient
        override val eventName = "openJoinedActivity"
        var category: String = Origin.fromExternal.name
        val type: String = Destination.activity.name

        override fun equals(other: Any?) =
            this === other || (other is OpenJoinedActivity && url == other.url && id == other.id)

        /**
         * Combines both fields as url hash times 31 plus id hash, in line with equals on url and
         * id.
         */
        override fun hashCode() = url.hashCode() * 31 + id.hashCode()
        override fun toString() = "OpenJoinedActivity(url=$url, id=$id)"
    }

    @Serializable
    class OpenDiscoverActivity(
        val url: String,
        val id: String
    ) : UniversalLinking() {
        @Transient
        override val eventName = "openDiscoverActivity"
        var category: String = Origin.fromExternal.name
        val type: String = Destination.discover.name

        override fun equals(other: Any?) =
            this === other || (other is OpenDiscoverActivity && url == other.url && id == other.id)

        override fun hashCode() = url.hashCode() * 31 + id.hashCode()
        override fun toString() = "OpenDiscoverActivity(url=$url, id=$id)"
    }

    @Serializable
    class LinkUnsupported(
        val url: String,
    ) : UniversalLinking() {
        @Transient
        override val eventName = "linkUnsupported"
        var category: String = Origin.fromExternal.name
        val type: String = Destination.unsupported.name

        override fun equals(other: Any?) = this === other || (other is LinkUnsupported && url == other.url)
        override fun hashCode() = url.hashCode()
        override fun toString() = "LinkUnsupported(url=$url)"
    }

    @Serializable
    class OpenLinkFailed(
        val url: String,
        val id: String?
    ) : UniversalLinking() {
        @Transient
        override val eventName = "openLinkFailed"
        /**
         * Unlike the other subclasses, OpenLinkFailed has no type field.
         */
        var category: String = Origin.fromExternal.name

        override fun equals(other: Any?) = this === other || (other is OpenLinkFailed && url == other.url && id == other.id)
        /**
         * A null id hashes as 0, so two events with the same url and null ids still hash alike, as
         * equals requires.
         */
        override fun hashCode() = url.hashCode() * 31 + (id?.hashCode() ?: 0)
        override fun toString() = "OpenLinkFailed(url=$url, id=$id)"
    }
}
