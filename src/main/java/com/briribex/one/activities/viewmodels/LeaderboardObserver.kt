package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.models.Recurrence

class LeaderboardObserver(
    private val result: d0<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Recurrence?> {
    override fun d(value: Recurrence?) {
        // Recurrence fills the second of the six summary slots; the other five are read from the
        // view model when this runs.
        result.o(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                viewModel.taskTypeLiveData().e(),
                value,
                viewModel.startProgressLiveData().e(),
                viewModel.doubleListLiveData().e(),
                viewModel.roundedCountLiveData().e(),
                viewModel.averageLiveData().e()
            )
        )
    }
}
