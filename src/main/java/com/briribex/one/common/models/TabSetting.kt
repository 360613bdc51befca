package com.briribex.one.common.models

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as a visible tab with no custom names.
 */
@Serializable
data class TabSetting(val Hidden: Boolean = false, val CustomName: Map<String, String>? = null)
