/*
 * Recomputes the date range display when the date flag Boolean changes, using the current task
 * type, selected date and date progress list.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class DateFlagObserver(
    private val result: MediatorLiveData<DateRangeDisplay>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // The flag is the second of the four inputs.
        result.setValue(
            TrackerOverviewViewModel.buildDateRangeState(
                viewModel,
                viewModel.taskTypeLiveData().value,
                value,
                viewModel.selectedDateLiveData().value,
                viewModel.dateProgressListLiveData().value
            )
        )
    }
}
