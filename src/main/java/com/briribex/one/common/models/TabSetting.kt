/*
 * JSON model for one tab: an absent "Hidden" decodes as false, and an absent "CustomName" as null.
 */
package com.briribex.one.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TabSetting(@SerialName("Hidden") val hidden: Boolean = false, @SerialName("CustomName") val customName: Map<String, String>? = null)
