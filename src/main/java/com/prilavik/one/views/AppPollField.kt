/*
 * Shows a poll control as a group of radio buttons (single select) or check boxes (multi select),
 * built from a list of item view models. On each update the group is cleared, the list bound to
 * the control's items field is read, each entry is converted to a PollItem by the companion, and
 * the mode field decides which kind of button is inflated. Listeners write each item's "Selected"
 * flag back to its view model, set the control's hasSelection field and launch the control's
 * selectAction. The completion callback is invoked on every path through onUpdate, including a
 * missing list, a non-list value and a caught cast failure.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import com.briribex.one.logging.CrashLogger
import com.briribex.one.engine.controls.layout.PollControl
import com.briribex.one.engine.controls.layout.PollControl.PollItem
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.LogCategory
import com.briribex.one.metrics.Metrics
import com.prilavik.one.actions.ActionExecutor
import kotlinx.coroutines.launch

/**
 * View for the poll control.
 */
@SuppressLint("ViewConstructor")
class AppPollField(
    context: Context,
    cloudApplication: MicroAppHost,
    pollControl: PollControl,
    viewModel: ViewModelFields?,
    metricsId: Metrics.MetricsId,
    private val actionsContext: ActionExecutor
) : AppFieldLayout<PollControl>(context, cloudApplication,
    pollControl, viewModel, metricsId) {
    init {
        // Runs at construction, so the full-width flag is in place before the layout is
        // initialized.
        setFullWidthLayoutFlag(true)
    }

    /**
     * Holds the option views for both modes. It is emptied and refilled on every update.
     */
    private lateinit var radioGroupView: RadioGroup

    /**
     * Determines what type of poll that this view will create
     */
    enum class PollSelectMode {
        /**
         * onUpdate only ever produces SingleSelect or MultiSelect. Any other value falls to the
         * empty branch and adds no views.
         */
        SingleSelect, MultiSelect, CommentBox, ShortCommentBox, NotSupported
    }

    override fun onUpdate() {
        val callback = completionCallback
        // Make sure we don't leave unattached radio buttons laying around.
        radioGroupView.removeAllViews()

        // Clear the change listener so that adding the radio buttons does not trigger it.
        // The listener is set again once all buttons have been added.
        radioGroupView.setOnCheckedChangeListener(null)
        // Nothing to show until the poll items are available.
        val itemsData = BindingResolver.getFieldValue(viewModel, oneControl.items) ?: run {
            invokeCallback(callback)
            return
        }

        // In this branch, and on the early return for missing items, the completion callback is
        // still invoked.
        if (itemsData !is List<*>) {
            // Only logged; the group stays empty.
            CrashLogger.error(LogCategory.MicroApps, "Dynamic poll value is something different than a list.")
            invokeCallback(callback)
        } else {
            try {
                // The element type is not checked by this cast. A mismatch shows up later, for
                // example in toChoiceItem's field casts, as a ClassCastException caught below.
                @Suppress("UNCHECKED_CAST") val items = itemsData as List<ViewModelFields>
                // All items are converted before any view is built, so a cast failure leaves the
                // group empty.
                val pollItems = toChoiceItems(items)
                // A mode value of 0 selects single choice. Any other value, including a missing
                // one, gives multi choice.
                val selectMode = if (BindingResolver.getFieldValue(viewModel, oneControl.mode) == 0) {
                    PollSelectMode.SingleSelect
                } else {
                    PollSelectMode.MultiSelect
                }

                when (selectMode) {
                    PollSelectMode.SingleSelect -> {
                        val inflater = LayoutInflater.from(context)
                        var i = 0
                        pollItems.forEach {
                            val radio =
                                inflater.inflate(R.layout.radiobutton, radioGroupView, false) as RadioButton
                            // The button id equals its position, so the checked id received by the
                            // group listener indexes straight into items. For example, the third
                            // button has id 2 and maps to items[2].
                            radio.id = i
                            radio.text = it.choiceLabel
                            radio.isChecked = it.selected
                            radioGroupView.addView(radio)
                            i++
                        }
                        // Every item's "Selected" flag is cleared first and then only the chosen
                        // one is set, so at most one item stays selected.
                        radioGroupView.setOnCheckedChangeListener { _, selected ->
                            items.forEach {
                                BindingResolver.setFieldValue(it, "Selected", false)
                            }
                            if (selected <= items.size) {
                                BindingResolver.setFieldValue(items[selected], "Selected", true)
                                // Choosing any button marks the poll as having a selection. The
                                // select action then runs in a launched coroutine.
                                BindingResolver.setFieldValue(viewModel, oneControl.hasSelection, true)
                                launch {
                                    actionsContext.executeAction(oneControl.selectAction, viewModel)
                                }

                            }
                        }
                    }
                    PollSelectMode.MultiSelect -> {
                        val inflater = LayoutInflater.from(context)
                        var i = 0
                        pollItems.forEach {
                            val checkBox = inflater.inflate(R.layout.checkbox, radioGroupView, false) as CheckBox
                            // The id is reused in the listener below as view.id to find the
                            // matching item.
                            checkBox.id = i
                            checkBox.text = it.choiceLabel
                            checkBox.isChecked = it.selected
                            radioGroupView.addView(checkBox)
                            // Attached after isChecked is set, so restoring the initial state does
                            // not write back to the view model or launch the action.
                            checkBox.setOnCheckedChangeListener { view, checked ->
                                BindingResolver.setFieldValue(items[view.id], "Selected", checked)

                                // Check if any of the checkboxes are checked.
                                var anySelected = false
                                // Every item is rescanned after the write. For example, unchecking
                                // the only checked box sets hasSelection to false.
                                for (item in items) {
                                    if (BindingResolver.getFieldValue(item, "Selected") as Boolean) anySelected =
                                        true
                                }
                                BindingResolver.setFieldValue(viewModel, oneControl.hasSelection, anySelected)

                                // The select action runs on every change, whether a box is checked
                                // or unchecked.
                                launch {
                                    actionsContext.executeAction(oneControl.selectAction, viewModel)
                                }
                            }
                            i++
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: ClassCastException) {
                CrashLogger.error(LogCategory.MicroApps, "Could not parse dynamic poll.", e)
            }
            // Reached after both a successful build and a caught cast failure.
            invokeCallback(callback)
        }
    }

    override fun updateContentDescription() {
        radioGroupView.contentDescription = BindingResolver.resolveBindings(
            viewModel, context, oneControl.accessibilityText
        )
    }

    override fun setAccessibilityImportance(importance: Int) {
        radioGroupView.importantForAccessibility = importance
    }

    override fun onInitialize() {
        inflate(context, R.layout.app_field_poll, this)
        radioGroupView = findViewById(R.id.radiogroup)
        // Makes this field's own layout vertical, in addition to the inflated radio group.
        orientation = VERTICAL
    }

    companion object {
        /**
         * Reads five fields by fixed names, and each value must have the cast type. PollItem takes
         * the character limit before the value.
         */
        fun toChoiceItem(viewModel: ViewModelFields): PollItem {
            val choiceLabel = BindingResolver.getFieldValue(viewModel, "ChoiceLabel") as String
            val selected = BindingResolver.getFieldValue(viewModel, "Selected") as Boolean
            val userEditable = BindingResolver.getFieldValue(viewModel, "UserEditable") as Boolean
            val value = BindingResolver.getFieldValue(viewModel, "Value") as String
            val userEditableCharacterLimit = BindingResolver.getFieldValue(viewModel, "UserEditableCharacterLimit") as Int
            return PollItem(
                choiceLabel,
                selected,
                userEditable,
                userEditableCharacterLimit,
                value
            )
        }

        fun toChoiceItems(items: List<ViewModelFields>): List<PollItem> {
            // map keeps the input order, so a PollItem's index matches its source item and the
            // view ids used above.
            return items.map(AppPollField.Companion::toChoiceItem)
        }
    }
}
