package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.models.TaskType

class UserProgressObserver(
    private val result: d0<TrackerOverviewViewModel.ProgressStatus>,
    private val viewModel: TrackerOverviewViewModel
) : g0<TaskType?> {
    override fun d(value: TaskType?) {
        // Task type fills the second slot; the first, which BooleanStateObserver fills from its
        // input, is read from dateFlagLiveData.
        result.o(
            TrackerOverviewViewModel.computeTaskState(
                viewModel,
                viewModel.dateFlagLiveData().e(),
                value
            )
        )
    }
}
