/*
 * Shows a boolean view-model field as an Android Switch and writes user toggles back to the model.
 * onInitialize must run first: it inflates the layout, binds switchView and installs the
 * checked-change listener. onUpdate then copies the bound value into the switch and refreshes its
 * label and enabled state. The ignoreChanges flag is shared between the two paths, so a value
 * pushed in by onUpdate does not travel back through the listener as if the user had toggled it.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.Switch
import com.briribex.one.engine.controls.layout.ButtonControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.prilavik.one.actions.ActionExecutor
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class AppSwitchField(
        context: Context,
        cloudApplication: MicroAppHost,
        switchControl: ButtonControl,
        viewModel: ViewModelFields?,
        metricsId: Metrics.MetricsId,
        private val actionsContext: ActionExecutor
) : AppFieldLayout<ButtonControl>(context, cloudApplication, switchControl, viewModel, metricsId), FieldView {

    /**
     * The listener stores the value and runs actions only while this is true; onUpdate sets it to
     * false just for its own isChecked assignment.
     */
    private var ignoreChanges = true
    private lateinit var switchView: Switch

    override fun onUpdate() {
        val cb = completionCallback

        // Update the switch state according to the field value
        val value = oneControl.value?.let {
            BindingResolver.getFieldValue(viewModel, it)
        }
        // A missing binding key, a null value or any non-Boolean value shows the switch as off.
        val on = value as? Boolean ?: false
        ignoreChanges = false
        switchView.isChecked = on
        ignoreChanges = true

        // On engine versions below 6 the resolved label becomes the switch's own text; from 6 on,
        // the label text is not set here.
        if (cloudApplication.engineVersion < 6) {
            // Update title
            val text = BindingResolver.resolveBindings(viewModel, context, oneControl.label)
            switchView.text = text
        }

        //Update view enable state
        val enabled = isEnabledForUser
        switchView.isEnabled = enabled

        // Passes the callback read at the start of onUpdate, not whatever completionCallback holds
        // now.
        invokeCallback(cb)
    }

    override fun updateContentDescription() {
        switchView.contentDescription = BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)
    }

    override fun setAccessibilityImportance(mode: Int) {
        switchView.importantForAccessibility = mode
    }

    override fun onInitialize() {
        LinearLayout.inflate(context, R.layout.view_field_switch, this)
        // Relies on the Switch being the first child added by the inflated layout.
        switchView = getChildAt(0) as Switch
        switchView.isFocusable = false

        if (cloudApplication.engineVersion < 6) {
            (switchView.layoutParams as LinearLayout.LayoutParams).apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                switchView.layoutParams = this
            }
        } else
            gravity = oneControl.alignment.gravity

        // Save value and propagate change events.
        switchView.setOnCheckedChangeListener { _, isChecked ->
            val key = oneControl.value
            // Without a value key the toggle is neither stored nor followed by an action.
            if (ignoreChanges && key != null) {
                BindingResolver.setFieldValue(viewModel, key, isChecked)
                // Cancels work already running in the executor before the select action, if any,
                // is launched.
                actionsContext.cancel()

                if (oneControl.selectAction != null)
                    launch {
                        actionsContext.executeAction(oneControl.selectAction!!, viewModel)
                    }
            }
        }
    }
}
