/*
 * Recomputes the Boolean progress summary when the task type changes, taking the other five inputs
 * from the view model's current values.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.models.TaskType

class ActivityDetailsObserver(
    private val result: MediatorLiveData<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<TaskType?> {
    override fun onChanged(value: TaskType?) {
        // The slot order is task type, recurrence, start progress, double list, rounded count and
        // average, and the new value takes the first slot.
        result.setValue(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                value,
                viewModel.recurrenceLiveData().value,
                viewModel.startProgressLiveData().value,
                viewModel.doubleListLiveData().value,
                viewModel.roundedCountLiveData().value,
                viewModel.averageLiveData().value
            )
        )
    }
}
