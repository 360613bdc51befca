package com.briribex.one.common.models

import kotlinx.serialization.Serializable

/**
 * A missing Enabled key decodes as false, so the lock stays off.
 */
@Serializable
data class PinLockSupport(
    val Enabled: Boolean = false
)
