/*
 * Sizes a web field that fills the remaining height so a view column reaches the height reported
 * by getAvailableHeight. handleFullScreenWebControl waits for one global layout pass, then adds up
 * the measured heights and margins of rootView's siblings, an optional offset and the container
 * children placed before the first AppWebViewField whose control fills remaining height. That
 * field gets whatever height is left. The interface also extends CanRequestImages and declares
 * hooks for field lifecycle and picture callbacks.
 */
package com.prilavik.one.views

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import androidx.core.view.iterator
import com.prilavik.one.common.models.BitmapResult
import com.prilavik.one.picker.CanRequestImages
import kotlin.math.max

interface FullScreenHost : CanRequestImages {
    /**
     * The default of -1 makes handleFullScreenWebControl return without changing anything.
     */
    fun getAvailableHeight(): Int = -1

    fun handleFullScreenWebControl(rootView: ViewGroup, controlContainer: ViewGroup, offset: (() -> Int)? = null) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on its first callback, so the sizing runs
                        // once per call, after views are measured.
                        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val fullHeight = getAvailableHeight()
                        if (fullHeight <= 0)
                            return

                        // Calculate height of all other siblings, so we can adjust the bottom margin to fill the rest
                        with(rootView.layoutParams as MarginLayoutParams) {
                            // The total starts with rootView's own bottom margin.
                            var siblingsHeight: Int = this.bottomMargin
                            // When rootView is the container itself, sibling heights are not
                            // added.
                            if (rootView != controlContainer) {
                                (rootView.parent as ViewGroup).apply {
                                    if (childCount > 0) {
                                        for (i in 0 until childCount) {
                                            val child = getChildAt(i)
                                            if (child != rootView) {
                                                // Siblings are counted whatever their visibility,
                                                // with raw margins, unlike the container loop below.
                                                siblingsHeight += child.measuredHeight + (child.layoutParams as MarginLayoutParams).let { cp -> cp.topMargin + cp.bottomMargin }
                                            }
                                        }
                                    }
                                }
                            }

                            // Get height of the offset if assigned.
                            val offsetHeight = offset?.invoke() ?: 0

                            // Get the height of the controls above the full-screen web control, so we can adjust the height appropriately.
                            var childrenHeight = offsetHeight + siblingsHeight
                            // Children are summed in order, so only those before the first
                            // fill-remaining web field add to its offset.
                            controlContainer.iterator().forEach {
                                if (it is AppWebViewField) {
                                    if (it.oneControl.fillsRemainingHeight()) {
                                        with(it.layoutParams as MarginLayoutParams) {
                                            // For example, fullHeight 2000, childrenHeight 600 and
                                            // margins 16 and 16 give 1368; a negative result is
                                            // clamped to 0.
                                            val maxHeight = max(fullHeight - childrenHeight - bottomMargin - topMargin, 0)
                                            // layoutParams is reassigned only when the height
                                            // changes, which avoids requesting another layout for
                                            // an unchanged size.
                                            if (maxHeight != height) {
                                                height = maxHeight
                                                it.layoutParams = this
                                            }
                                        }

                                        // Stops at the first fill-remaining web field; any later
                                        // ones keep their height.
                                        return
                                    }
                                }

                                if (it.visibility != View.GONE)
                                    // GONE children are skipped, and negative margins count as 0
                                    // here.
                                    childrenHeight += it.measuredHeight + (it.layoutParams as MarginLayoutParams).let { cp -> max(cp.topMargin, 0) + max(cp.bottomMargin, 0) }
                            }
                        }
                    }
                })
    }

    fun addLifeCycleListener(field: AppFieldLayout<*>)

    fun registerPictureCallback(pictureChooserView: AppButtonField, callback: (BitmapResult?) -> Unit)
}
