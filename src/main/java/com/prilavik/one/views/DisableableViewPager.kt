/*
 * Paging is switched with setPagingEnabled. While it is off, touch interception and touch handling
 * both return false without reaching ViewPager, so the pager neither intercepts nor scrolls.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.briribex.one.common.IOneLogger
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * ViewPager whose paging can be disabled. An IllegalArgumentException thrown while
 * intercepting touch events is logged instead of crashing the app.
 */
class DisableableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private val di: DI by closestDI()
    /**
     * Resolved lazily from the closest DI container, on first use in the catch below.
     */
    private val logger: IOneLogger by di.instance()

    private var pagingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            // Short-circuits, so ViewPager is not consulted while paging is disabled.
            pagingEnabled && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            logger.error(e.message, e)
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return pagingEnabled && super.onTouchEvent(ev)
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.pagingEnabled = enabled
    }
}
