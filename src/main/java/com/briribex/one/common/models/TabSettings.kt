/*
 * Deserializes per-tab visibility settings and works out, once at construction, how many tabs show
 * and whether any do.
 */
package com.briribex.one.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TabSettings(
    @SerialName("Hub") val hub: TabSetting? = null,
    @SerialName("DiscoverActivities") val discoverActivities: TabSetting? = null,
    @SerialName("Tasks") val tasks: TabSetting? = null,
    @SerialName("Chat") val chat: TabSetting? = null,
    @SerialName("Notifications") val notifications: TabSetting? = null,
    @SerialName("Apps") val apps: TabSetting? = null
) {
    /**
     * Unlike the other tabs, Discover counts as visible only when its setting exists with hidden
     * explicitly false, so a missing setting hides it.
     */
    val discoverIsVisible: Boolean = discoverActivities?.hidden == false

    // Tasks is only counted while Discover is not visible
    val visibleCount: Int = (if (hub?.hidden == true) 0 else 1) +
        (if (discoverIsVisible) 1 else 0) +
        (if (!discoverIsVisible && tasks?.hidden != true) 1 else 0) +
        (if (chat?.hidden == true) 0 else 1) +
        (if (notifications?.hidden == true) 0 else 1) +
        (if (apps?.hidden == true) 0 else 1)

    /**
     * With every setting null the count is five, since Discover drops out and Tasks takes its
     * place.
     */
    val anyVisible: Boolean = visibleCount > 0
}
