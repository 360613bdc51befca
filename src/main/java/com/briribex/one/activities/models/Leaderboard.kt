package com.briribex.one.activities.models

import android.net.Uri
import com.briribex.one.common.Logger
import com.briribex.one.utils.UriSerializer
import org.kodein.di.DirectDI
import org.kodein.di.instance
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
    /**
     * The board shown first: the team board when there is one, otherwise the top 20.
     */
    val type: LeaderboardType?
        get() = teamLeaderboard ?: top20Leaderboard

    companion object {
        /**
         * Returns null instead of throwing when the JSON cannot be decoded; di is only used on
         * that failure path, to fetch the logger.
         */
        fun fromJson(json: String, di: DirectDI): Leaderboard? {
            return try {
                // Only SerializationException is caught here; any other exception propagates to
                // the caller.
                thirdJson.decodeFromString(json)
            } catch (e: SerializationException) {
                // Resolves the logger from the DI container and reports the parse failure.
                di.instance<Logger>().error(
                    "Could not parse leaderboard data.",
                    e
                )
                // Null means the failure was already logged.
                null
            }
        }
    }
}
