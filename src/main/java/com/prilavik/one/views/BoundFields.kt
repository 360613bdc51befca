/*
 * Lets a screen keep the views bound to a micro-app view model and refresh them all at once.
 * refillBoundViews launches in the delegate's own CoroutineScope and handles each view by type: it
 * gives fields the current view model, refreshes tab pagers and card actions, and resets header
 * titles. Registered refill callbacks then run in the order they were added.
 */
package com.prilavik.one.views

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.screen.AppScreen
import com.prilavik.one.adapters.TabScreenAdapter
import com.prilavik.one.cards.view.ui.CardActionsWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface BoundFieldsDelegate : CoroutineScope {

    val views: MutableList<View>

        get

    val headerState: AppScreen

        get

    val callbacks : MutableList<() -> Unit>

        get

    fun addRefillCallback(callback: () -> Unit) {
        callbacks.add(callback)
    }

    fun addBoundView(view: View) {
        views.add(view)
    }

    /**
     * Returns the Job so callers can wait for the refresh. Views of other types are skipped. A
     * ViewPager whose adapter is not a TabScreenAdapter throws.
     */
    fun refillBoundViews(cloudApplication: MicroAppHost) : Job {

        return launch {
            val viewModel = cloudApplication.viewModel

            for (view in views) {
                when (view) {
                    is AppFieldLayout<*> -> view.viewModel = viewModel
                    is ViewPager -> {
                        (view.adapter as TabScreenAdapter).refreshTabs()
                    }
                    is CardActionsWrapper -> {
                        view.refreshActions()
                    }
                    is ScreenHeader -> {
                        view.setTitleFromApplication(cloudApplication, headerState.headerTitle, headerState.headerVisible)
                    }
                }
            }

            // Callbacks run in the same coroutine, only after every view has been refreshed.
            for (callback in callbacks) {
                callback.invoke()
            }
        }
    }
}
