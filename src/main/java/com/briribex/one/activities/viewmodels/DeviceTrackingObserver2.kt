package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class DeviceTrackingObserver2(
    private val result: d0<Double?>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Boolean?> {
    override fun d(value: Boolean?) {
        // The new Boolean is the second argument, after device tracking read from the view model.
        result.o(
            TrackerOverviewViewModel.combineDeviceTracking(
                viewModel,
                viewModel.deviceTrackingLiveData().e(),
                value
            )
        )
    }
}
