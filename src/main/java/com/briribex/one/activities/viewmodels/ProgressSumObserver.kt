package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class ProgressSumObserver(
    private val result: d0<Double>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Double?> {
    override fun d(value: Double?) {
        val current = viewModel.cachedSumLiveData().e() ?: 0.0
        // Null inputs count as 0.0: cached 1.5 plus a null value emits 1.5.
        result.o(current + (value ?: 0.0))
    }
}
