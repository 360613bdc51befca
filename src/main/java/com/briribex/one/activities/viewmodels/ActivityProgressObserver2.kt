package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class ActivityProgressObserver2(
    private val result: d0<ActivityListItem>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Int?> {
    override fun d(value: Int?) {
        // The new Int goes last; activity progress and task type are read from the view model at
        // call time.
        result.o(
            TrackerOverviewViewModel.computeActivityProgress(
                viewModel,
                viewModel.activityProgressLiveData().e(),
                viewModel.taskTypeLiveData().e(),
                value
            )
        )
    }
}
