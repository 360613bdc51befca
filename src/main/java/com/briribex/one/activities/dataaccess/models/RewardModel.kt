/*
 * Builds a reward display model from a Reward, preferring texts supplied by activity data and
 * otherwise deriving them from the reward's own value and unit.
 */
package com.briribex.one.activities.dataaccess.models

import com.briribex.one.activities.models.ActivityData
import com.briribex.one.activities.models.Reward
import com.briribex.one.activities.models.RewardType

data class RewardModel(
    val type: RewardType?,
    val value: String?,
    val incentivePointsText: String?,
    val rewardDescription: String?
) {
    // Incentive points show their text unless the value is "0"; other types show the reward description
    val description: String? = if (type == RewardType.IncentivePoints) {
        // Only the exact string "0" hides the points text; "0.0" or " 0" still show it.
        if (value == "0") null else incentivePointsText
    } else {
        rewardDescription
    }

    companion object {
        /**
         * A null reward gives null; a null activityData only removes the preferred texts.
         */
        fun fromReward(reward: Reward?, activityData: ActivityData?): RewardModel? {
            if (reward == null) {
                return null
            }

            val type: RewardType? = reward.type
            val value: String? = reward.value
            var incentivePointsText: String? = activityData?.reward?.incentivePointsText
            // Falls back only for incentive-point rewards that have a value, so value "50" with
            // unit "pts" gives "50 pts".
            if (incentivePointsText == null && type == RewardType.IncentivePoints && value != null) {
                incentivePointsText = "${value} ${reward.unit ?: ""}"
            }
            var rewardDescription: String? = activityData?.reward?.rewardDescription
            // For description-type rewards, the raw value doubles as the description text.
            if (rewardDescription == null && type == RewardType.RewardDescription) {
                rewardDescription = reward.value
            }

            return RewardModel(type, value, incentivePointsText, rewardDescription)
        }
    }

    override fun toString(): String =
        "Reward(type=$type, value=$value, incentivePointsText=$incentivePointsText, " +
            "rewardDescription=$rewardDescription)"
}
