/*
 * Merges new activity content with the view model's current section list into progress entries and
 * publishes them.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.dataaccess.models.ActivityContent
import com.briribex.one.activities.models.ProgressEntry

class DataListObserver(
    private val result: MediatorLiveData<List<ProgressEntry>>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<List<ActivityContent>?> {
    override fun onChanged(value: List<ActivityContent>?) {
        // ProgressListObserver makes the same mergeLists call, with its new list in the second
        // slot.
        result.setValue(
            TrackerOverviewViewModel.mergeLists(
                viewModel,
                value,
                viewModel.sectionListLiveData().value
            )
        )
    }
}
