package com.briribex.one.activities.view.tracker

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.briribex.one.activities.view.R

/**
 * Applies window insets handling to make the tracker UI edge-to-edge.
 * Handles transparent status bar, toolbar margin, root bottom padding and IME support.
 *
 * @param rootView The root view that receives the bottom padding
 * @param toolbar The toolbar view to apply the status bar margin to
 * @param topBarBackground The background view to adjust height
 */
fun Activity.applyActivitiesUI(
    rootView: View,
    toolbar: View,
    topBarBackground: View) {

    // Make status bar transparent allowing content to go edge-to-edge
    window.statusBarColor = Color.TRANSPARENT
    // With decor fitting off, content draws behind the system bars, so the listener below has to
    // supply every offset itself.
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // Apply insets to avoid content under status bar and navigation bar
    ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        // Use the larger of navigation bar or keyboard height for bottom padding
        val bottomInset = maxOf(systemBarsInsets.bottom, imeInsets.bottom)
        // Only the bottom padding is replaced and the other sides are kept. For example, a 48 px
        // navigation bar and an 800 px keyboard give 800.
        rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, bottomInset)

        // Apply status bar inset to toolbar appropriately
        (toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // The params are assigned back so the view lays out again with the new margin.
            toolbar.layoutParams = this
        }
        // Adjust the top bar background for status bar height
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val toolBarBackgroundHeight = resources.
            getDimensionPixelSize(R.dimen.tracker_toolbar_background_corner_radius)

        topBarBackground.layoutParams.apply {
            // For example, a 24 px dimension and a 63 px status bar give a background 87 px tall.
            height = toolBarBackgroundHeight + statusBarHeight
            topBarBackground.layoutParams = this
        }

        // The insets are returned as received so child views still get them.
        insets
    }
}

/**
 * Entry point the tracker screens call; see [applyActivitiesUI].
 */
object TrackerWindowInsets {
    fun applyInsets(activity: Activity, rootView: View, toolbar: View, topBarBackground: View) =
        activity.applyActivitiesUI(rootView, toolbar, topBarBackground)
}
