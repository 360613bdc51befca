package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class ActivityListObserver(
    private val result: d0<ActivityViewModel>,
    private val viewModel: TrackerOverviewViewModel
) : g0<List<TrackerOverviewViewModel.LeaderboardRowItem>?> {
    override fun d(
        value: List<TrackerOverviewViewModel.LeaderboardRowItem>?
    ) {
        // Only the leaderboard rows arrive as the argument; social tracking is read from the view
        // model on each call.
        result.o(
            TrackerOverviewViewModel.combineLeaderboardRows(
                viewModel,
                viewModel.socialTrackingLiveData().e(),
                value
            )
        )
    }
}
