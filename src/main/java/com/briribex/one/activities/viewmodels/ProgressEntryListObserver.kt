package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.models.ProgressEntry

class ProgressEntryListObserver(
    private val result: d0<DateRangeDisplay>,
    private val viewModel: TrackerOverviewViewModel
) : g0<List<ProgressEntry>?> {
    override fun d(value: List<ProgressEntry>?) {
        // The entries fill the last of four slots; task type, date flag and selected date are read
        // from the view model.
        result.o(
            TrackerOverviewViewModel.buildDateRangeState(
                viewModel,
                viewModel.taskTypeLiveData().e(),
                viewModel.dateFlagLiveData().e(),
                viewModel.selectedDateLiveData().e(),
                value
            )
        )
    }
}
