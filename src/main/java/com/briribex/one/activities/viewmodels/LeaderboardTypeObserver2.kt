/*
 * Reselects the leaderboard type when a new Boolean arrives, using the view model's current
 * primary and secondary leaderboard types.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.models.LeaderboardType

class LeaderboardTypeObserver2(
    private val result: MediatorLiveData<LeaderboardType?>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // The Boolean fills the first slot, which LeaderboardSelectionObserver reads from
        // teamLeaderboardFlagLiveData().
        result.setValue(
            TrackerOverviewViewModel.selectLeaderboardType(
                viewModel,
                value,
                viewModel.primaryLeaderboardLiveData().value,
                viewModel.secondaryLeaderboardLiveData().value
            )
        )
    }
}
