package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.dataaccess.models.TargetingModel

class LiveDataCombinedObserver(
    private val result: d0<ActivitySummary?>,
    private val viewModel: TrackerOverviewViewModel
) : g0<TargetingModel?> {
    override fun d(value: TargetingModel?) {
        // The targeting model goes first and the tracking model is read from the view model; null
        // targeting is passed on.
        result.o(
            TrackerOverviewViewModel.buildTrackingState(
                viewModel,
                value,
                viewModel.trackingModelLiveData().e()
            )
        )
    }
}
