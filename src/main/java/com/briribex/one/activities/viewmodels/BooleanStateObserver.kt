/*
 * Recomputes the progress status from a new Boolean and the view model's current task type.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class BooleanStateObserver(
    private val result: MediatorLiveData<TrackerOverviewViewModel.ProgressStatus>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // The Boolean fills the slot that UserProgressObserver fills from dateFlagLiveData().
        result.setValue(
            TrackerOverviewViewModel.computeTaskState(
                viewModel,
                value,
                viewModel.taskTypeLiveData().value
            )
        )
    }
}
