/*
 * Contract shared by field views: visibility, user enablement, accessibility setup and a ready
 * callback.
 */
package com.prilavik.one.views

interface FieldView {
    interface ReadyListener {
        fun onReady()
    }

    val isVisible: Boolean
    val isEnabledForUser: Boolean

    fun updateContentDescription()
    fun setAccessibilityImportance(mode: Int)

    fun setOnReadyListener(listener: ReadyListener)
}
