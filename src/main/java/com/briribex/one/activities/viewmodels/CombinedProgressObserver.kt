/*
 * Publishes the sum of a new Double and the view model's cached progress.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombinedProgressObserver(
    private val result: MediatorLiveData<Double>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Double?> {
    override fun onChanged(value: Double?) {
        // Nulls count as 0.0, so a value of 2.5 with no cached value publishes 2.5.
        var total = value ?: 0.0
        val cached = viewModel.cachedProgressLiveData().value ?: 0.0
        total += cached
        result.setValue(total)
    }
}
