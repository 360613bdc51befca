package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.models.ProgressEntry

class ProgressListObserver(
    private val result: d0<List<ProgressEntry>>,
    private val viewModel: TrackerOverviewViewModel
) : g0<List<ProgressEntry>?> {
    override fun d(value: List<ProgressEntry>?) {
        // The observed entries fill the second slot of mergeLists; the first comes from
        // progressEntriesLiveData, the slot DataListObserver fills.
        result.o(
            TrackerOverviewViewModel.mergeLists(
                viewModel,
                viewModel.progressEntriesLiveData().e(),
                value
            )
        )
    }
}
