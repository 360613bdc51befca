package com.briribex.one.activities.viewmodels

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.dataaccess.models.ActivityContent
import com.briribex.one.activities.models.ProgressEntry

class DataListObserver(
    private val result: d0<List<ProgressEntry>>,
    private val viewModel: TrackerOverviewViewModel
) : g0<List<ActivityContent>?> {
    override fun d(value: List<ActivityContent>?) {
        // mergeLists takes the content list first and the section list second;
        // ProgressListObserver fills the second slot from its input.
        result.o(
            TrackerOverviewViewModel.mergeLists(
                viewModel,
                value,
                viewModel.sectionListLiveData().e()
            )
        )
    }
}
