package com.briribex.one.activities.view.tracker

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snap helper for the tracker carousel that reports the adapter position of the snapped view.
 */
class TrackerSnapHelper : PagerSnapHelper() {

    /**
     * Returns RecyclerView.NO_POSITION when no layout manager is attached or no view is snapped.
     */
    fun getSnapPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }
}
