package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class DateFlagObserver(
    private val result: d0<DateRangeDisplay>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Boolean?> {
    override fun d(value: Boolean?) {
        // The date flag fills the second of four slots; task type, selected date and progress list
        // come from the view model.
        result.o(
            TrackerOverviewViewModel.buildDateRangeState(
                viewModel,
                viewModel.taskTypeLiveData().e(),
                value,
                viewModel.selectedDateLiveData().e(),
                viewModel.dateProgressListLiveData().e()
            )
        )
    }
}
