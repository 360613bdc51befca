package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import java.util.Date

class DateObserver(
    private val result: d0<DateRangeDisplay>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Date?> {
    override fun d(value: Date?) {
        // The selected date fills the third of four slots; task type, date flag and progress list
        // come from the view model.
        result.o(
            TrackerOverviewViewModel.buildDateRangeState(
                viewModel,
                viewModel.taskTypeLiveData().e(),
                viewModel.dateFlagLiveData().e(),
                value,
                viewModel.dateProgressListLiveData().e()
            )
        )
    }
}
