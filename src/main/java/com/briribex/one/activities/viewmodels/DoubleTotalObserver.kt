package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class DoubleTotalObserver(
    private val result: d0<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Double?> {
    override fun d(value: Double?) {
        // The average fills the last of six summary slots; the first five are read from the view
        // model when this runs.
        result.o(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                viewModel.taskTypeLiveData().e(),
                viewModel.recurrenceLiveData().e(),
                viewModel.startProgressLiveData().e(),
                viewModel.doubleListLiveData().e(),
                viewModel.roundedCountLiveData().e(),
                value
            )
        )
    }
}
