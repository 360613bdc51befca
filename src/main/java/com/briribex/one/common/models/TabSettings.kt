package com.briribex.one.common.models

import kotlinx.serialization.Serializable

@Serializable
data class TabSettings(
    val Hub: TabSetting? = null,
    val DiscoverActivities: TabSetting? = null,
    val Tasks: TabSetting? = null,
    val Chat: TabSetting? = null,
    val Notifications: TabSetting? = null,
    val Apps: TabSetting? = null
) {
    /**
     * A missing Discover setting counts as hidden; other tabs are hidden only by an explicit
     * hidden = true.
     */
    val discoverIsVisible: Boolean = DiscoverActivities?.hidden == false

    // Tasks is only counted while Discover is not visible
    val visibleCount: Int = (if (Hub?.hidden == true) 0 else 1) +
        (if (discoverIsVisible) 1 else 0) +
        (if (!discoverIsVisible && Tasks?.hidden != true) 1 else 0) +
        (if (Chat?.hidden == true) 0 else 1) +
        (if (Notifications?.hidden == true) 0 else 1) +
        (if (Apps?.hidden == true) 0 else 1)

    /**
     * False only when every counted tab is explicitly hidden.
     */
    val anyVisible: Boolean = visibleCount > 0
}
