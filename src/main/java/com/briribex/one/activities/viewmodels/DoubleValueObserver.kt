package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class DoubleValueObserver(
    private val result: d0<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Double?> {
    override fun d(value: Double?) {
        // Start progress fills the third of six summary slots; task type, recurrence, list, count
        // and average come from the view model.
        result.o(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                viewModel.taskTypeLiveData().e(),
                viewModel.recurrenceLiveData().e(),
                value,
                viewModel.doubleListLiveData().e(),
                viewModel.roundedCountLiveData().e(),
                viewModel.averageLiveData().e()
            )
        )
    }
}
