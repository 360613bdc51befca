/*
 * Recomputes the progress status when the task type changes, using the view model's current date
 * flag.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.models.TaskType

class UserProgressObserver(
    private val result: MediatorLiveData<TrackerOverviewViewModel.ProgressStatus>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<TaskType?> {
    override fun onChanged(value: TaskType?) {
        // The argument order is flag then task type, the same order BooleanStateObserver uses.
        result.setValue(
            TrackerOverviewViewModel.computeTaskState(
                viewModel,
                viewModel.dateFlagLiveData().value,
                value
            )
        )
    }
}
