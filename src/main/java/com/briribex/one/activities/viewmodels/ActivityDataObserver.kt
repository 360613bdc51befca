package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.dataaccess.models.Activity2

class ActivityDataObserver(
    private val result: d0<ActivityState>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Activity2?> {
    override fun d(value: Activity2?) {
        // The activity goes first, then the account flag and team flag as the view model holds
        // them now.
        result.o(
            TrackerOverviewViewModel.buildActivityState(
                viewModel,
                value,
                viewModel.accountState().flagLiveData().e(),
                viewModel.teamFlagLiveData().e()
            )
        )
    }
}
