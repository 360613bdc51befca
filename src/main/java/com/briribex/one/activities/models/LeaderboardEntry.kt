/*
 * Models one leaderboard row, with its avatar Uri serialized through UriSerializer.
 */
package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.utils.UriSerializer
import kotlinx.serialization.Serializable

/**
 * When decoded, a missing rank becomes -1, isTeamCaptain false and userId null.
 */
@Serializable
data class LeaderboardEntry(
    @Serializable(with = UriSerializer::class)
    val avatarUrl: Uri,
    val displayName: String,
    val rank: Int = -1,
    val score: Double,
    val isTeamCaptain: Boolean = false,
    val userId: String? = null
)
