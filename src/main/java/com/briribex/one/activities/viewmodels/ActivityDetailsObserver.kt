package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.models.TaskType

class ActivityDetailsObserver(
    private val result: d0<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : g0<TaskType?> {
    override fun d(value: TaskType?) {
        // buildProgressSummary takes task type, recurrence, start progress, double list, rounded
        // count and average in that order; this fills task type.
        result.o(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                value,
                viewModel.recurrenceLiveData().e(),
                viewModel.startProgressLiveData().e(),
                viewModel.doubleListLiveData().e(),
                viewModel.roundedCountLiveData().e(),
                viewModel.averageLiveData().e()
            )
        )
    }
}
