/*
 * Recomputes the Boolean progress summary when a new Double arrives, placing it in the third slot,
 * where the other observers pass startProgressLiveData().
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class DoubleValueObserver(
    private val result: MediatorLiveData<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Double?> {
    override fun onChanged(value: Double?) {
        // The remaining five inputs are read at call time, so any that are not yet set are passed
        // as null.
        result.setValue(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                viewModel.taskTypeLiveData().value,
                viewModel.recurrenceLiveData().value,
                value,
                viewModel.doubleListLiveData().value,
                viewModel.roundedCountLiveData().value,
                viewModel.averageLiveData().value
            )
        )
    }
}
