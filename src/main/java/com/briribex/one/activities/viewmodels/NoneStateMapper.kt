package com.briribex.one.activities.viewmodels

import c.a.a.c.a

class NoneStateMapper : a<TrackerOverviewViewModel.ProgressStatus?, Boolean?> {
    override fun a(
        state: TrackerOverviewViewModel.ProgressStatus?
    ): Boolean {
        // Only NONE gives true; a null status gives false.
        return state == TrackerOverviewViewModel.ProgressStatus.NONE
    }
}
