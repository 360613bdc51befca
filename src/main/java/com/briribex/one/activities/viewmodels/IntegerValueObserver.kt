package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class IntegerValueObserver(
    private val result: d0<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Int?> {
    override fun d(value: Int?) {
        // The rounded count fills the fifth of six summary slots; the other five are read from the
        // view model when this runs.
        result.o(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                viewModel.taskTypeLiveData().e(),
                viewModel.recurrenceLiveData().e(),
                viewModel.startProgressLiveData().e(),
                viewModel.doubleListLiveData().e(),
                value,
                viewModel.averageLiveData().e()
            )
        )
    }
}
