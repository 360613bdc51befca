package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.models.TaskType

class DateRangeObserver(
    private val result: d0<DateRangeDisplay>,
    private val viewModel: TrackerOverviewViewModel
) : g0<TaskType?> {
    override fun d(value: TaskType?) {
        // buildDateRangeState takes task type, date flag, selected date and progress list in that
        // order; this observer fills task type.
        result.o(
            TrackerOverviewViewModel.buildDateRangeState(
                viewModel,
                value,
                viewModel.dateFlagLiveData().e(),
                viewModel.selectedDateLiveData().e(),
                viewModel.dateProgressListLiveData().e()
            )
        )
    }
}
