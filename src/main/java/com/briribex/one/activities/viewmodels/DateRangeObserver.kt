/*
 * Recomputes the date range display when the task type changes, using the view model's current
 * date flag, selected date and progress list.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.models.TaskType

class DateRangeObserver(
    private val result: MediatorLiveData<DateRangeDisplay>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<TaskType?> {
    override fun onChanged(value: TaskType?) {
        // Four sibling observers share this call, and each puts its own new value in one slot.
        result.setValue(
            TrackerOverviewViewModel.buildDateRangeState(
                viewModel,
                value,
                viewModel.dateFlagLiveData().value,
                viewModel.selectedDateLiveData().value,
                viewModel.dateProgressListLiveData().value
            )
        )
    }
}
