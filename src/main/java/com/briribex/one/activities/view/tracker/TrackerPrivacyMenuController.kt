/*
 * Drives a bottom-sheet privacy picker for a tracker. showPrivacyMenu seeds privacyState from the
 * view model, inflates the dialog and binds itself as presenter, so the select and toggle handlers
 * write into privacyState while the sheet is open. Only the done button applies the choice to the
 * view model and closes the sheet. In privacyState, true means public and false means private.
 */
package com.briribex.one.activities.view.tracker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briribex.one.activities.models.Visibility
import com.briribex.one.activities.view.R
import com.briribex.one.activities.view.binding.PrivacySelectorDialogBinding
import com.briribex.one.activities.viewmodels.TrackerViewModel

class TrackerPrivacyMenuController(
    val viewModel: TrackerViewModel,
    private val context: Context?,
    private val lifecycleOwner: LifecycleOwner,
    private val privacyLabels: List<String>,
) : TrackerPrivacyActions {

    /**
     * Holds the pending choice; it stays null until the menu opens or a handler sets it.
     */
    override val privacyState = MutableLiveData<Boolean>()

    override fun onPublicToggled(buttonView: CompoundButton, isChecked: Boolean) {
        privacyState.value = isChecked
    }

    override fun showPrivacyMenu(view: View) {
        // privacy selection is disabled
        if (viewModel.isVisible.value == false) return
        // Without a context no dialog is built and privacyState is left unchanged.
        context?.let { context ->
            // preselect the current privacy setting
            privacyState.value = viewModel.privacy == Visibility.PUBLIC

            // create the privacy menu bottom sheet
            val bottomSheetDialog =
                BottomSheetDialog(context, R.style.Theme_Prilavik_Tracker_BottomSheet)
            val dialogBinding = PrivacySelectorDialogBinding.inflate(LayoutInflater.from(context)).apply {
                lifecycleOwner = this@TrackerPrivacyMenuController.lifecycleOwner
                presenter = this@TrackerPrivacyMenuController
            }
            bottomSheetDialog.setContentView(dialogBinding.root)
            // Touching outside and the back action cannot close the sheet, so the done button is
            // the only way to close it and apply the choice.
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.show()
            bottomSheetDialog.setTitle(context.getString(R.string.Accessibility_Privacy_Menu_Popup_Description))

            // privacyLabels needs at least two entries: index 0 is the public label and index 1
            // the private one.
            dialogBinding.publicLabel.text = privacyLabels[0] // public
            dialogBinding.publicOption.contentDescription =
                privacyLabels[0] + ". " + context.getString(R.string.Accessibility_Activity_GetStarted_PrivcyToggle_Public_Description)

            dialogBinding.privateLabel.text = privacyLabels[1] // private
            dialogBinding.privateOption.contentDescription =
                privacyLabels[1] + ". " + context.getString(R.string.Accessibility_Activity_GetStarted_PrivcyToggle_Private_Description)

            dialogBinding.doneButton.setOnClickListener {
                // Apply the selected privacy from the live data value
                val value = privacyState.value
                // A null choice skips togglePrivacy but still dismisses the sheet.
                if (value != null)
                    viewModel.togglePrivacy(context, value)
                bottomSheetDialog.dismiss()
            }
        }
    }

    override fun selectPrivate(view: View) {
        privacyState.value = false
    }

    override fun selectPublic(view: View) {
        privacyState.value = true
    }

    override fun onPrivateToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // The value is inverted because checking the private option means not public.
        privacyState.value = !isChecked
    }
}
