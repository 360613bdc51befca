/*
 * Lets a vertical list contain vertically scrolling children without taking over their gestures.
 * onNestedScrollAccepted records the scrolling child, onNestedScroll tracks whether it still
 * consumes vertical movement, and onStopNestedScroll clears that state. While a child is recorded,
 * dispatchTouchEvent sends each event down once with interception switched off. It then sends the
 * same event again with normal interception when nothing handled it or the child has reported
 * movement it could not consume.
 */
package com.prilavik.one.surveys.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingParent
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that acts as a [NestedScrollingParent] for vertically scrolling children.
 * While a child is scrolling, touch events are first dispatched without interception and are
 * dispatched again if they were not handled or the child could not scroll any further.
 */
open class NestedRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), NestedScrollingParent {

    /**
     * Target of the current vertical nested scroll; a non-null value turns on the two-pass
     * dispatch.
     */
    private var childScrollTarget: View? = null
    /**
     * Set once the child has consumed vertical movement; after that, onNestedScroll only reacts to
     * unconsumed deltas.
     */
    private var childScrolledToEnd: Boolean = false

    /**
     * True when the child reported movement it could not consume; this forces the second dispatch
     * pass.
     */
    private var parentInterceptDisabled: Boolean = false
    /**
     * Set only during the first dispatch pass, so onInterceptTouchEvent declines to intercept.
     */
    private var isDispatchTouchEventCall: Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val closeGate = childScrollTarget != null
        when {
            closeGate -> isDispatchTouchEventCall = true
        }
        val dispatched = super.dispatchTouchEvent(ev)
        when {
            closeGate -> {
                isDispatchTouchEventCall = false
                when {
                    !dispatched || parentInterceptDisabled -> {
                        // For example, a child at its bottom reports dyConsumed 0 and dyUnconsumed
                        // 12, so this second pass lets the list intercept and scroll itself.
                        return super.dispatchTouchEvent(ev)
                    }
                }
            }
        }
        return dispatched
    }

    override fun onInterceptTouchEvent(e: MotionEvent) = when {
        isDispatchTouchEventCall -> false
        else -> super.onInterceptTouchEvent(e)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        if (target == childScrollTarget && (!childScrolledToEnd || dyUnconsumed != 0)) {
            when {
                dyConsumed != 0 -> {
                    childScrolledToEnd = true
                    parentInterceptDisabled = false
                }
                dyConsumed == 0 && dyUnconsumed != 0 -> {
                    parentInterceptDisabled = true
                    target.parent
                        ?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        if (axes and SCROLL_AXIS_VERTICAL != 0) {
            childScrollTarget = target
            childScrolledToEnd = false
            parentInterceptDisabled = false
        }
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onStopNestedScroll(child: View) {
        childScrollTarget = null
        childScrolledToEnd = false
        parentInterceptDisabled = false
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean =
        nestedScrollAxes and SCROLL_AXIS_VERTICAL != 0
}
