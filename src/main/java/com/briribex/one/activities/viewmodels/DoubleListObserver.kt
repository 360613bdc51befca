package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class DoubleListObserver(
    private val result: d0<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : g0<List<Double>?> {
    override fun d(value: List<Double>?) {
        // The list fills the fourth of six summary slots; the other five are read from the view
        // model when this runs.
        result.o(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                viewModel.taskTypeLiveData().e(),
                viewModel.recurrenceLiveData().e(),
                viewModel.startProgressLiveData().e(),
                value,
                viewModel.roundedCountLiveData().e(),
                viewModel.averageLiveData().e()
            )
        )
    }
}
