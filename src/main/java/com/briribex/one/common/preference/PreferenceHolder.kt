package com.briribex.one.common.preference

/**
 * Hold and provides access to a list of preferences.
 */

interface PreferenceHolder {
    val first: PreferenceState
    val second: PreferenceState
    val third: PreferenceState

    /**
     * Reset the list of [PreferenceState]s for the holder.
     */
    fun resetAll() {
        // Each reset posts its values, so observers see them only after this returns.
        first.resetAll()
        second.resetAll()
        third.resetAll()
    }
}
