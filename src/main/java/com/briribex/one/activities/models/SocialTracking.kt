/*
 * Serializable team settings: an optional create-team Uri encoded through UriSerializer, and
 * maximum and minimum team sizes that default to -1.
 */
package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.utils.UriSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SocialTracking(
    @Serializable(with = UriSerializer::class) val createTeamLink: Uri? = null,
    val maxTeamSize: Int = -1,
    val minTeamSize: Int = -1
)
