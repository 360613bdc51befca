/*
 * Recomputes the date range display when a new list of progress entries arrives, using the view
 * model's current task type, date flag and selected date.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.models.ProgressEntry

class ProgressEntryListObserver(
    private val result: MediatorLiveData<DateRangeDisplay>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<List<ProgressEntry>?> {
    override fun onChanged(value: List<ProgressEntry>?) {
        // The list is the fourth and last input.
        result.setValue(
            TrackerOverviewViewModel.buildDateRangeState(
                viewModel,
                viewModel.taskTypeLiveData().value,
                viewModel.dateFlagLiveData().value,
                viewModel.selectedDateLiveData().value,
                value
            )
        )
    }
}
