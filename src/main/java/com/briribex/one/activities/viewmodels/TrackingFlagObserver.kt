package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0

class TrackingFlagObserver(
    private val result: d0<ActivityTrackerViewModel>,
    private val viewModel: TrackerOverviewViewModel
) : g0<Boolean?> {
    override fun d(value: Boolean?) {
        // The Boolean goes first, then partner content and the tracking flag as the view model
        // holds them.
        result.o(
            TrackerOverviewViewModel.buildPartnerState(
                viewModel,
                value,
                viewModel.partnerContentLiveData().e(),
                viewModel.trackingFlagLiveData().e()
            )
        )
    }
}
