/*
 * Recomputes the Boolean progress summary when the recurrence changes, combining it with the view
 * model's task type, start progress, double list, rounded count and average.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.models.Recurrence

class LeaderboardObserver(
    private val result: MediatorLiveData<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Recurrence?> {
    override fun onChanged(value: Recurrence?) {
        // The recurrence takes the second slot, and six observers share this call.
        result.setValue(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                viewModel.taskTypeLiveData().value,
                value,
                viewModel.startProgressLiveData().value,
                viewModel.doubleListLiveData().value,
                viewModel.roundedCountLiveData().value,
                viewModel.averageLiveData().value
            )
        )
    }
}
