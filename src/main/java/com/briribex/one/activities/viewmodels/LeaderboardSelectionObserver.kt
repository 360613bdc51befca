/*
 * Reselects the leaderboard type when a new type arrives, weighing it with the team leaderboard
 * flag and the secondary leaderboard type.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.models.LeaderboardType

class LeaderboardSelectionObserver(
    private val result: MediatorLiveData<LeaderboardType?>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<LeaderboardType?> {
    override fun onChanged(value: LeaderboardType?) {
        // The new type fills the slot that LeaderboardTypeObserver2 fills from
        // primaryLeaderboardLiveData().
        result.setValue(
            TrackerOverviewViewModel.selectLeaderboardType(
                viewModel,
                viewModel.teamLeaderboardFlagLiveData().value,
                value,
                viewModel.secondaryLeaderboardLiveData().value
            )
        )
    }
}
