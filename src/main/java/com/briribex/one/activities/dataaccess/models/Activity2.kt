/*
 * Turns a OneEdgeActivity and optional ActivityData into a flat Activity2 record. The companion
 * create builds most fields through the matching model factories: ActivityContent, RewardModel,
 * ActivityGoal, TrackingModel, TargetingModel and SocialTrackingModel. activityProgress,
 * deviceTracking and leaderboard are copied across unchanged. The category key comes from the
 * caller, not from the activity.
 */
package com.briribex.one.activities.dataaccess.models

import com.briribex.one.activities.models.ActivityData
import com.briribex.one.activities.models.ActivityProgress
import com.briribex.one.activities.models.DeviceTracking
import com.briribex.one.activities.models.Leaderboard
import com.briribex.one.activities.models.OneEdgeActivity
import com.briribex.one.activities.models.TaskType

data class Activity2(
        val id: String,
        val type: TaskType,
        val categoryKey: String,
        val content: ActivityContent,
        val reward: RewardModel?,
        val activityProgress: ActivityProgress?,
        val activityTarget: ActivityGoal?,
        val tracking: TrackingModel?,
        val deviceTracking: DeviceTracking?,

        val targeting: TargetingModel?,
        val socialTracking: SocialTrackingModel?,
        val leaderboard: Leaderboard?
) {
    companion object {
        fun create(oneEdgeActivity: OneEdgeActivity, data: ActivityData?, categoryKey: String): Activity2 {
            // The id is read from the activity's content, not from the activity object itself.
            val activity2Id = oneEdgeActivity.content.activityId
            val taskType = oneEdgeActivity.type
            // The progress's target goes to both this call and ActivityGoal.create, so a null
            // activityProgress leaves both without a target and makes activityTarget null.
            val activity2Content = ActivityContent.create(oneEdgeActivity.content, data, oneEdgeActivity.activityProgress?.activityTarget)
            val activity2Reward = RewardModel.fromReward(oneEdgeActivity.reward, data)
            val communityAndTarget = oneEdgeActivity.activityProgress
            val activity2Goal = ActivityGoal.create(oneEdgeActivity.activityProgress?.activityTarget)
            val activity2Tracking = TrackingModel.fromTracking(oneEdgeActivity.tracking, oneEdgeActivity.content)
            val activity2DeviceTracking = oneEdgeActivity.deviceTracking
            val activity2Targeting = TargetingModel.fromTargeting(oneEdgeActivity.targeting)
            val activity2SocialTracking = SocialTrackingModel.fromSocialTracking(oneEdgeActivity.socialTracking)
            val activity2Leaderboard = oneEdgeActivity.leaderboard
            // Arguments are positional and must match the constructor order: the raw progress
            // fills activityProgress and the derived goal fills activityTarget.
            return Activity2(activity2Id, taskType, categoryKey, activity2Content, activity2Reward, communityAndTarget, activity2Goal, activity2Tracking, activity2DeviceTracking, activity2Targeting, activity2SocialTracking, activity2Leaderboard)
        }
    }
}
