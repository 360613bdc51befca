package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class BooleanStateObserver(
    private val result: d0<TrackerOverviewViewModel.ProgressStatus>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Boolean?> {
    override fun d(value: Boolean?) {
        // The Boolean fills the first slot of computeTaskState; UserProgressObserver fills the
        // second with task type.
        result.o(
            TrackerOverviewViewModel.computeTaskState(
                viewModel,
                value,
                viewModel.taskTypeLiveData().e()
            )
        )
    }
}
