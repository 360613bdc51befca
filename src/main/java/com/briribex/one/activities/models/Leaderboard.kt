package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.common.Logger
import com.briribex.one.utils.UriSerializer
import j.c.a.r
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

/**
 * Leaderboard data.
 */
@Serializable
data class Leaderboard(
    /**
     * Link to the leaderboards.
     */
    @Serializable(with = UriSerializer::class)
    val leaderboardsLink: Uri? = null,

    /**
     * Top 20 leaderboard.
     */
    val top20Leaderboard: LeaderboardType? = null,

    /**
     * Team leaderboard.
     */
    val teamLeaderboard: LeaderboardType? = null,

    /**
     * Team view leaderboard.
     */
    val teamViewLeaderboard: LeaderboardType? = null
) {
    companion object {
        /**
         * Returns null instead of throwing when the JSON cannot be decoded; di is only used on
         * that failure path, to fetch the logger.
         */
        fun fromJson(json: String, di: r): Leaderboard? {
            return try {
                // Only SerializationException is caught here; any other exception propagates to
                // the caller.
                jsonFormat.decodeFromString(json)
            } catch (e: SerializationException) {
                // Resolves the logger from the DI container and reports the parse failure.
                di.f().d(
                    j.c.b.n.d((object : j.c.b.k_2<Logger>() {}).superType) as j.c.b.m<Logger>,
                    null
                ).error(
                    "Could not parse leaderboard data.",
                    e
                )
                // Null means the failure was already logged.
                null
            }
        }
    }
}
