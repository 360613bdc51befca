package com.prilavik.one.survey.answers

import android.view.MotionEvent
import android.view.View

// Keeps the parent from intercepting touches on the field; scroll events release it again
internal object ScrollTouchListener : View.OnTouchListener {
    /**
     * Returns false for all but scroll events, so the field still handles taps and typing itself.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_SCROLL) {
            view.parent.requestDisallowInterceptTouchEvent(false)
            return true
        }
        return false
    }
}
