/*
 * Fades a progress holder in or out over 200 ms while setting its visibility right away.
 * clearAnimation stops any running fade first, so quick show/hide calls don't stack animations.
 */
package com.prilavik.one.picker

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout

interface ProgressOverlay {

    fun showOrHideProgress(show: Boolean, progress_bar_holder: FrameLayout) {
        progress_bar_holder.clearAnimation()

        if (show) {
            val animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 200
            progress_bar_holder.startAnimation(animation)

            progress_bar_holder.visibility = View.VISIBLE
        } else {
            val animation = AlphaAnimation(1.0f, 0.0f)
            animation.duration = 200
            progress_bar_holder.startAnimation(animation)

            progress_bar_holder.visibility = View.GONE
        }
    }
}
