/*
 * Binds a header's navigation icon to a click action, and swaps in a no-op when there is no icon
 * or it is disabled.
 */
package com.prilavik.one.utils

import android.graphics.drawable.Drawable
import android.view.View
import com.prilavik.one.views.ScreenHeader

internal object HeaderActions {

    /**
     * Show navigation icon and limit its usage
     *
     * @param view - the header that shows the navigation icon
     * @param navigateAction - action to be executed when navigation icon is pressed
     * @param roundIcon - The icon to be display as navigation
     * @param enabled should the navigate back action work
     */
    @JvmStatic
    fun setNavigationIcon(view: ScreenHeader, navigateAction: (() -> Unit)?, roundIcon: Drawable?, enabled: Boolean?) {
        //Make sure that there is a navigation icon and it's enabled, otherwise clicking does nothing
        val action: () -> Unit = if (roundIcon != null && enabled != false) {
            // A null enabled counts as enabled, and a null navigateAction falls back to a no-op.
            navigateAction ?: {}
        } else {
            {}
        }
        // A listener is always attached, so a disabled icon still takes clicks but does nothing.
        view.setContextIcon(roundIcon, null, View.OnClickListener {
            action.invoke()
        })
    }
}
