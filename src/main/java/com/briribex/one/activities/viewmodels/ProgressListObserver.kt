/*
 * Merges the view model's current progress entries with a new list of progress entries and
 * publishes the merged list.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.models.ProgressEntry

class ProgressListObserver(
    private val result: MediatorLiveData<List<ProgressEntry>>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<List<ProgressEntry>?> {
    override fun onChanged(value: List<ProgressEntry>?) {
        // The new list takes the second slot, the same position DataListObserver fills from
        // sectionListLiveData().
        result.setValue(
            TrackerOverviewViewModel.mergeLists(
                viewModel,
                viewModel.progressEntriesLiveData().value,
                value
            )
        )
    }
}
