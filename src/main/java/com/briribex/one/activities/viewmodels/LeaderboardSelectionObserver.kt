package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.models.LeaderboardType

class LeaderboardSelectionObserver(
    private val result: d0<LeaderboardType?>,
    private val viewModel: TrackerOverviewViewModel
) : g0<LeaderboardType?> {
    override fun d(value: LeaderboardType?) {
        // The observed type fills the second slot; the first comes from
        // teamLeaderboardFlagLiveData and the third from secondaryLeaderboardLiveData.
        result.o(
            TrackerOverviewViewModel.selectLeaderboardType(
                viewModel,
                viewModel.teamLeaderboardFlagLiveData().e(),
                value,
                viewModel.secondaryLeaderboardLiveData().e()
            )
        )
    }
}
