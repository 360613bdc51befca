/*
 * Combines a fresh list of leaderboard rows with the view model's current social tracking value
 * and publishes the combined rows.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class ActivityListObserver(
    private val result: MediatorLiveData<List<TrackerOverviewViewModel.LeaderboardRowItem>>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<List<TrackerOverviewViewModel.LeaderboardRowItem>?> {
    override fun onChanged(
        value: List<TrackerOverviewViewModel.LeaderboardRowItem>?
    ) {
        // The new rows go in the second slot, after the social tracking value, which reads as null
        // until it is first set.
        result.setValue(
            TrackerOverviewViewModel.combineLeaderboardRows(
                viewModel,
                viewModel.socialTrackingLiveData().value,
                value
            )
        )
    }
}
