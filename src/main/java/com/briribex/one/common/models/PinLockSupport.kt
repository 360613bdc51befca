/*
 * JSON model for the PIN lock flag; a missing "Enabled" key decodes as false.
 */
package com.briribex.one.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PinLockSupport(
    @SerialName("Enabled") val enabled: Boolean = false
)
