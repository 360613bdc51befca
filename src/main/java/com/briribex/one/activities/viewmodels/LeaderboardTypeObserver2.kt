package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.models.LeaderboardType

class LeaderboardTypeObserver2(
    private val result: d0<LeaderboardType?>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Boolean?> {
    override fun d(value: Boolean?) {
        // The Boolean fills the first of three slots, ahead of the primary and secondary
        // leaderboard types from the view model.
        result.o(
            TrackerOverviewViewModel.selectLeaderboardType(
                viewModel,
                value,
                viewModel.primaryLeaderboardLiveData().e(),
                viewModel.secondaryLeaderboardLiveData().e()
            )
        )
    }
}
