/*
 * Recomputes the activity list item when a new Int arrives, combining it with the current activity
 * progress and task type.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class ActivityProgressObserver2(
    private val result: MediatorLiveData<ActivityListItem>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // The Int goes last, and the other two inputs may still be null.
        result.setValue(
            TrackerOverviewViewModel.computeActivityProgress(
                viewModel,
                viewModel.activityProgressLiveData().value,
                viewModel.taskTypeLiveData().value,
                value
            )
        )
    }
}
