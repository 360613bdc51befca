package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class CombinedProgressObserver(
    private val result: d0<Double>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Double?> {
    override fun d(value: Double?) {
        // Null on either side counts as 0.0: value 2.5 with no cached value emits 2.5.
        var total = value ?: 0.0
        val cached = viewModel.cachedProgressLiveData().e() ?: 0.0
        total += cached
        result.o(total)
    }
}
