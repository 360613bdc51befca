/*
 * Builds the nullable activity summary when a new targeting model arrives, pairing it with the
 * view model's current tracking model.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.dataaccess.models.TargetingModel

class LiveDataCombinedObserver(
    private val result: MediatorLiveData<ActivitySummary?>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<TargetingModel?> {
    override fun onChanged(value: TargetingModel?) {
        // The targeting model goes first, and a missing tracking model is passed as null.
        result.setValue(
            TrackerOverviewViewModel.buildTrackingState(
                viewModel,
                value,
                viewModel.trackingModelLiveData().value
            )
        )
    }
}
