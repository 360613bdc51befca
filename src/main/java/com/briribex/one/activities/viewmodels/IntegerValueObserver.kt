/*
 * Recomputes the Boolean progress summary when a new Int arrives, placing it in the fifth slot,
 * where the other observers pass roundedCountLiveData().
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class IntegerValueObserver(
    private val result: MediatorLiveData<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // Every input except the new Int is the view model's current value, which may be null.
        result.setValue(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                viewModel.taskTypeLiveData().value,
                viewModel.recurrenceLiveData().value,
                viewModel.startProgressLiveData().value,
                viewModel.doubleListLiveData().value,
                value,
                viewModel.averageLiveData().value
            )
        )
    }
}
