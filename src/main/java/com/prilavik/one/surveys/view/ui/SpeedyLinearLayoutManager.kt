/*
 * Lays items out linearly and replaces smooth scrolling to a position with a LinearSmoothScroller
 * whose speed is fixed by screen density.
 */
package com.prilavik.one.surveys.view.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smooth scrolling to a position runs at a fixed speed per inch.
 */
class SpeedyLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * The state argument is unused; the layout manager starts the scroller itself.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = PositionSmoothScroller(recyclerView, recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    private class PositionSmoothScroller internal constructor(
        private val recyclerView: RecyclerView,
        context: Context
    ) : LinearSmoothScroller(context) {

        /**
         * Milliseconds per pixel is 100 divided by densityDpi; at 440 dpi that is about 0.227 ms,
         * so 1000 pixels take about 227 ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = MILLISECONDS_PER_INCH / displayMetrics.densityDpi

    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 100f
    }
}
