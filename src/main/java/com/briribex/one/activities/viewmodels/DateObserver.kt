/*
 * Recomputes the date range display when the selected Date changes, combining it with the current
 * task type, date flag and date progress list.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.Date

class DateObserver(
    private val result: MediatorLiveData<DateRangeDisplay>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Date?> {
    override fun onChanged(value: Date?) {
        // The Date is the third input, and the other inputs may be null.
        result.setValue(
            TrackerOverviewViewModel.buildDateRangeState(
                viewModel,
                viewModel.taskTypeLiveData().value,
                viewModel.dateFlagLiveData().value,
                value,
                viewModel.dateProgressListLiveData().value
            )
        )
    }
}
