/*
 * Serializable device details: a list of user devices and a link for connecting one.
 */
package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.utils.UriSerializer
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, and the link goes through UriSerializer.
 */
@Serializable
data class DeviceTracking(
    val userDevices: List<String>? = null,
    @Serializable(with = UriSerializer::class) val connectYourDeviceLink: Uri? = null,
)
