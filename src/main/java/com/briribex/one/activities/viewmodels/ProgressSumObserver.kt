/*
 * Publishes the cached sum plus a new Double, treating either null as 0.0.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class ProgressSumObserver(
    private val result: MediatorLiveData<Double>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Double?> {
    override fun onChanged(value: Double?) {
        val current = viewModel.cachedSumLiveData().value ?: 0.0
        // A cached 4.0 and a null update publish 4.0.
        result.setValue(current + (value ?: 0.0))
    }
}
