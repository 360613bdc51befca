/*
 * Models one activity decoded from JSON, where only content is required and every other section
 * may be absent, and derives its task type and joined state from that content. parse turns a
 * decode failure into a logged null.
 */
package com.briribex.one.activities.models

import com.briribex.one.common.Logger
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
data class OneEdgeActivity(
    val content: Content,
    val reward: Reward? = null,
    val activityProgress: ActivityProgress? = null,
    val tracking: Tracking? = null,
    val deviceTracking: DeviceTracking? = null,
    val targeting: Targeting? = null,
    val socialTracking: SocialTracking? = null,
    val leaderboard: Leaderboard? = null
) {

    val type = TaskType.fromKey(content.key)
    /**
     * A null partnerContent or a null isJoined both count as not joined.
     */
    val isJoined = content.partnerContent?.isJoined == true

    companion object {
        fun parse(json: String, di: DI): OneEdgeActivity? {
            return try {
                firstJson.decodeFromString<OneEdgeActivity>(json)
            } catch (e: SerializationException) {
                // Only SerializationException is caught here, and the Logger is fetched from di
                // only on this failure path.
                di.direct.instance<Logger>().error("Could not parse activity data.", e)
                null
            }
        }
    }
}
