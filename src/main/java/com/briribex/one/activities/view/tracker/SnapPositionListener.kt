/*
 * Reports the page a snapping carousel settles on: each scroll asks the snap helper for the
 * snapped position and fires the callback once per change.
 */
package com.briribex.one.activities.view.tracker

import androidx.recyclerview.widget.RecyclerView

class SnapPositionListener(
    private val snapHelper: TrackerSnapHelper,
    private val onSnapPositionChangeListener: (Int) -> Unit
) : RecyclerView.OnScrollListener() {
    private var lastSnapPosition: Int = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val currentPosn = snapHelper.getSnapPosition(recyclerView)
        // NO_POSITION neither fires nor resets the last position, so positions 2, NO_POSITION, 2
        // give one callback.
        if (lastSnapPosition != currentPosn && currentPosn != RecyclerView.NO_POSITION) {
            onSnapPositionChangeListener(currentPosn)
            lastSnapPosition = currentPosn
        }
    }
}
