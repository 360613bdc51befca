/*
 * Picks the fling target as the position of the view findSnapView returns and ignores both
 * velocities, so a fling settles on the current snap view.
 */
package com.prilavik.one.surveys.view.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class SnapPositionFinder : LinearSnapHelper() {

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int,
        velocityY: Int
    ) = when (layoutManager) {
        is RecyclerView.SmoothScroller.ScrollVectorProvider -> {
            // Falls back to -1, which equals RecyclerView.NO_POSITION.
            val centerView: View? = findSnapView(layoutManager)
            centerView
                ?.let { layoutManager.getPosition(it) }
                ?.takeIf { it != RecyclerView.NO_POSITION }
                ?: -1
        }
        else -> -1
    }
}
