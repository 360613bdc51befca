/*
 * Recomputes the activity state from a new Activity2 plus the account flag and team flag the view
 * model holds right now, and publishes it.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.dataaccess.models.Activity2

class ActivityDataObserver(
    private val result: MediatorLiveData<ActivityState>,
    private val viewModel: TrackerOverviewViewModel
) : Observer<Activity2?> {
    override fun onChanged(value: Activity2?) {
        // Flags not yet set are read as null, and setValue must run on the main thread.
        result.setValue(
            TrackerOverviewViewModel.buildActivityState(
                viewModel,
                value,
                viewModel.accountState().flagLiveData().value,
                viewModel.teamFlagLiveData().value
            )
        )
    }
}
