/*
 * Bundles a list of leaderboard rows with a separate myEntry row and an id.
 */
package com.briribex.one.activities.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so each may be left out of the serialized data.
 */
@Serializable
data class LeaderboardType(
    val leaderboardEntries: List<LeaderboardEntry>? = null,
    val myEntry: LeaderboardEntry? = null,
    val id: Long? = null
)
