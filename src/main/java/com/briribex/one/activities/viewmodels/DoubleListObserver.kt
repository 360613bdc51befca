/*
 * Recomputes the Boolean progress summary when the list of doubles changes, reading the other five
 * inputs from the view model.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class DoubleListObserver(
    private val result: MediatorLiveData<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<List<Double>?> {
    override fun onChanged(value: List<Double>?) {
        // The list takes the fourth slot, and a null list reaches the builder as null, not as an
        // empty list.
        result.setValue(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                viewModel.taskTypeLiveData().value,
                viewModel.recurrenceLiveData().value,
                viewModel.startProgressLiveData().value,
                value,
                viewModel.roundedCountLiveData().value,
                viewModel.averageLiveData().value
            )
        )
    }
}
