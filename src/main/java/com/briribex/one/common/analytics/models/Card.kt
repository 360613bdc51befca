/*
 * Analytics record for one card that sums its visible seconds and keeps the tallest visible height
 * for the current total height.
 */
package com.briribex.one.common.analytics.models

import android.graphics.Rect

data class Card(val cardId: Long, val appId: String, val position: Int, val count: Int, val screen: String, val sourceChannel: Long?, var visibleHeight: Int = 0, var totalHeight: Int = 0, var duration: Double = 0.0) {
    private var visible: Boolean = false
    // Monotonic time in seconds.
    private fun time() = (System.nanoTime().toDouble() / 1e9)

    /**
     * While visible, duration holds minus the start time, e.g. start at 10 s and end at 13 s gives
     * 0 - 10 + 13 = 3.
     */
    fun startTime(){
        if(!visible){
            visible = true
            duration -= time()
        }
    }

    fun addHeight(hitRect: Rect, totalHeight: Int){
        if(this.totalHeight != totalHeight){
            visibleHeight = 0
            this.totalHeight = totalHeight
        }
        // A rect cut off at the top (top -20, height 80) counts as 100.
        val visibleRectHeight = if(hitRect.top >= 0) hitRect.height() else hitRect.height() + kotlin.math.abs(hitRect.top)
        if (visibleRectHeight > visibleHeight) {
            visibleHeight = visibleRectHeight.coerceAtMost(totalHeight)
        }
    }

    fun endTime(){
        if(visible){
            visible = false
            duration += time()
        }
    }
}
