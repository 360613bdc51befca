/*
 * Declares the handlers a privacy selector binds to: opening the menu, picking or toggling public
 * or private, plus the observable selected state.
 */
package com.briribex.one.activities.view.tracker

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.LiveData

interface TrackerPrivacyActions {
    fun showPrivacyMenu(view: View)
    val privacyState: LiveData<Boolean>
    fun selectPrivate(view: View)
    fun selectPublic(view: View)
    fun onPublicToggled(buttonView: CompoundButton, isChecked: Boolean)
    fun onPrivateToggled(buttonView: CompoundButton, isChecked: Boolean)
}
