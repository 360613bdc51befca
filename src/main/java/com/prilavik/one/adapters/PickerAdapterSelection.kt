package com.prilavik.one.adapters

import android.view.View
import android.widget.AdapterView
import com.briribex.one.engine.controls.layout.SelectControl
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.appdata.getFieldValue
import com.briribex.one.engine.microapps.appdata.setFieldValue
import com.prilavik.one.R
import com.prilavik.one.actions.ActionExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listener that handles item selection for an [android.widget.AdapterView]. The selected item is stored
 * in the [ViewModelFields] field named by the picker's selected member, and the picker's select action
 * is run when that value changed.
 */

class PickerAdapterSelection(
    private val viewModel: ViewModelFields,
    private val pickerControl: SelectControl,

    private val actionsContext: ActionExecutor,

    scope: CoroutineScope
) : AdapterView.OnItemSelectedListener, CoroutineScope by scope {

    /**
     * Writes the item at position into the field named by selectedMember and returns true only
     * when that field's old value differs (by equals). A null or empty member leaves the view
     * model untouched and returns false.
     */
    private fun updateSelectedItem(adapter: HintedListAdapter, position: Int, control: SelectControl): Boolean {
        var updated = false
        val member = control.selectedMember
        if (member != null && member.isNotEmpty()) {
            val newValue = adapter.getItem(position)
            val oldValue = viewModel.getFieldValue(member)
            if (oldValue != newValue) {
                viewModel.setFieldValue(member, newValue)
                updated = true
            }
        }
        return updated
    }

    /**
     * Runs the select action as a coroutine in the given scope, so it can still be running after
     * onItemSelected has returned.
     */
    private fun processItemSelection() = launch {
        actionsContext.executeAction(pickerControl.selectAction)
    }


    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Throws ClassCastException if the AdapterView is backed by any other adapter type.
        val adapter = parent.adapter as HintedListAdapter

        // check if control has a select member and store the selected item
        val updated = updateSelectedItem(adapter, position, pickerControl)

        // only process item selection if the old value is different from the new value
        // the selected position is held in the tag of the view
        val oldPosition = parent.getTag(R.id.adapter_selected_position)
        // The tag is overwritten on every call. On the first call it is unset, so oldPosition is
        // null and never equals position.
        parent.setTag(R.id.adapter_selected_position, position)
        // The field is already written at this point, so the action sees the new value.
        if (updated && oldPosition != position) {
            processItemSelection()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
