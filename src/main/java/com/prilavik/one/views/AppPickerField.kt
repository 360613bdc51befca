/*
 * Shows a SelectControl as a Spinner whose choices and current selection come from a view model.
 * onInitialize inflates the layout, attaches a HintedListAdapter and installs a
 * PickerAdapterSelection listener, so it must run before onUpdate. Each onUpdate rebinds the
 * adapter, moves the spinner to the item equal to the view model's selected-member value,
 * reapplies the enabled state and then runs the completion callback. Engines below version 6 also
 * show a separate headline view with the resolved label, while newer engines pass the control's
 * alignment to the adapter instead.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.briribex.one.engine.controls.layout.SelectControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.adapters.HintedListAdapter
import com.prilavik.one.adapters.PickerAdapterSelection

@SuppressLint("ViewConstructor")
class AppPickerField(context: Context,
                     pickerControl: SelectControl,
                     cloudApplication: MicroAppHost,
                     viewModel: ViewModelFields?,
                     metricsId: Metrics.MetricsId,
                     private val actionsContext: ActionExecutor)
    : AppFieldLayout<SelectControl>(context, cloudApplication, pickerControl, viewModel, metricsId), FieldView {

    private lateinit var spinner: Spinner
    private var hintView: TextView? = null
    private lateinit var adapter: HintedListAdapter

    override fun onUpdate() {
        // Read once at the start and handed to invokeCallback as the last step of the update.
        val callback = completionCallback
        if (cloudApplication.engineVersion < 6) {
            hintView?.text = BindingResolver.resolveBindings(viewModel, context, oneControl.label)
        }
        adapter.bindData(oneControl, viewModel)
        // Selection is synced only when a selected-member binding is named and the adapter has
        // items; otherwise the spinner keeps its current position.
        if (oneControl.selectedMember?.isNotEmpty() == true && !adapter.isEmpty) {
            // Without a bound value the first item is used. For items ["A","B","C"] and a value of
            // "B", the loop below finds index 1; a value matching no item leaves index 0.
            val selectedData = BindingResolver.getFieldValue(viewModel, oneControl.selectedMember!!)
                    ?: adapter.getItem(0)
            var selectedIndex = 0
            if (selectedData != null) {
                for (i in 0 until adapter.count) {
                    if (selectedData == adapter.getItem(i)) {
                        selectedIndex = i
                        break
                    }
                }
            }
            // Save the selection, in case we were rebound. If the item was already selected,
            // the listener is invoked directly.

            spinner.setTag(R.id.tag_selection, selectedIndex)
            // Taken before setSelection so the comparison below can tell whether the position
            // actually changes.
            val previousIndex = spinner.selectedItemPosition
            spinner.setSelection(selectedIndex)
            if (selectedIndex == previousIndex)
                spinner.onItemSelectedListener?.onItemSelected(spinner, null, selectedIndex, 0)
        }
        // The enabled state is reapplied on every update, not only at initialization.
        spinner.isEnabled = isEnabledForUser
        invokeCallback(callback)
    }

    override fun updateContentDescription() {
        spinner.contentDescription = BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)
    }

    override fun setAccessibilityImportance(importance: Int) {
        spinner.importantForAccessibility = importance
        // The hint view exists only for engines below version 6, so the other branch leaves it
        // untouched.
        if (cloudApplication.engineVersion < 6) {
            hintView?.importantForAccessibility = importance
        }
    }

    override fun onInitialize() {
        inflate(context, R.layout.app_field_picker, this)
        spinner = findViewById(R.id.apppickerfieldspinner)
        adapter = HintedListAdapter(oneControl, context)
        spinner.adapter = adapter
        if (cloudApplication.engineVersion < 6) {
            //Add a hint text view
            hintView = findViewById(R.id.headline)
            hintView!!.visibility = View.VISIBLE
        } else {
            // Newer engines have no headline view, so the control's alignment is applied to the
            // adapter's items instead.
            adapter.setGravity(oneControl.alignment.gravity)
        }

        // Installed after the adapter is attached. It receives the view model, the control, the
        // action executor and this field.
        spinner.onItemSelectedListener = PickerAdapterSelection(viewModel,
                oneControl, actionsContext, this)
    }
}
