/*
 * Recomputes the Boolean progress summary when a new Double arrives, placing it in the sixth slot,
 * where the other observers pass averageLiveData().
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class DoubleTotalObserver(
    private val result: MediatorLiveData<Boolean?>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Double?> {
    override fun onChanged(value: Double?) {
        // Slots three and six both take Double?, so swapping them still compiles but mixes start
        // progress with average.
        result.setValue(
            TrackerOverviewViewModel.buildProgressSummary(
                viewModel,
                viewModel.taskTypeLiveData().value,
                viewModel.recurrenceLiveData().value,
                viewModel.startProgressLiveData().value,
                viewModel.doubleListLiveData().value,
                viewModel.roundedCountLiveData().value,
                value
            )
        )
    }
}
