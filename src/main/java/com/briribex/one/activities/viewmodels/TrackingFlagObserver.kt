/*
 * Rebuilds the partner tracker state from a new Boolean, the current partner content and the
 * tracking flag.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class TrackingFlagObserver(
    private val result: MediatorLiveData<ActivityTrackerViewModel>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // The new Boolean is the first input, and the other two are read at call time.
        result.setValue(
            TrackerOverviewViewModel.buildPartnerState(
                viewModel,
                value,
                viewModel.partnerContentLiveData().value,
                viewModel.trackingFlagLiveData().value
            )
        )
    }
}
