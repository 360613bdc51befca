/*
 * Combines a new Boolean with the view model's current device tracking value into a nullable
 * Double and publishes it.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class DeviceTrackingObserver2(
    private val result: MediatorLiveData<Double?>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // The Boolean is the second argument.
        result.setValue(
            TrackerOverviewViewModel.combineDeviceTracking(
                viewModel,
                viewModel.deviceTrackingLiveData().value,
                value
            )
        )
    }
}
