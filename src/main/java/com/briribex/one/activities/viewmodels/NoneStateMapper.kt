/*
 * Reports whether a progress status is NONE, so a null status gives false, as does every other
 * status.
 */
package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function

class NoneStateMapper : Function<TrackerOverviewViewModel.ProgressStatus?, Boolean?> {
    override fun apply(
        state: TrackerOverviewViewModel.ProgressStatus?
    ): Boolean {
        return state == TrackerOverviewViewModel.ProgressStatus.NONE
    }
}
