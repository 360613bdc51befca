/*
 * Shows a phone-number control as a tappable button with the number, an optional description, a
 * phone icon and, on older engines, a label above. onInitialize inflates the layout, finds the
 * child views, applies the preset style and alignment and wires taps to the action executor; it
 * must run before onUpdate and the accessibility overrides, which use the lateinit views. onUpdate
 * resolves the bound texts from the view model again on each call, adjusts the icon margin,
 * visibility and enabled state, then fires the completion callback.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briribex.one.androidext.tintCompoundDrawablesRelative
import com.briribex.one.engine.controls.layout.BaseControl.Alignment
import com.briribex.one.engine.controls.layout.PhoneControl
import com.briribex.one.engine.controls.layout.StyledControl.PresetStyle
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.dimens.ImageSizes
import com.prilavik.one.imagetools.ImageDrawable
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.utils.UiUtils
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class AppPhoneField(
        context: Context,
        cloudApplication: MicroAppHost,
        phoneAction: PhoneControl,
        viewModel: ViewModelFields?,
        metricsId: Metrics.MetricsId,
        private val actionsContext: ActionExecutor
) : AppFieldLayout<PhoneControl>(context, cloudApplication, phoneAction, viewModel, metricsId),
        ButtonAreaProvider {
    /**
     * Stays null on engine version 4 and later, where the label is never looked up, so onUpdate
     * skips setting its text.
     */
    private var topLabel: TextView? = null
    private lateinit var numberText: TextView
    private lateinit var subText: TextView
    override lateinit var buttonArea: RelativeLayout
    private lateinit var actionIcon: TextView

    override fun onInitialize() {
        inflate(context, R.layout.app_phonefield, this)

        actionIcon = findViewById(R.id.phone_icon)
        ImageDrawable.fromResource(com.briribex.one.profile.models.R.drawable.ic_phone)?.let {
            val tinting = ImageUtils
            tinting.setTextViewIcon(it, actionIcon)
        }


        if (cloudApplication.engineVersion < 4) {
            topLabel = findViewById<TextView>(R.id.phone_label)
                    .apply {
                        visibility = View.VISIBLE
                    }
        }
        numberText = findViewById(R.id.phone_number)
        subText = findViewById(R.id.phone_sub_text)
        buttonArea = findViewById(R.id.phone_button)

        // Sets the background on the whole button area and one colour state list on both the
        // number text and the icon tint, so the two always share the same state-dependent colour.
        fun applyButtonStyle(backgroundId: Int, fontColorId: Int) {
            buttonArea.setBackgroundResource(backgroundId)

            val fontColorStateList = ContextCompat.getColorStateList(context, fontColorId)

            numberText.setTextColor(fontColorStateList)
            actionIcon.tintCompoundDrawablesRelative(fontColorStateList!!)
        }

        // Borderless and Filled have their own resources; every other preset style falls back to
        // the outlined look.
        when (oneControl.presetStyle) {
            PresetStyle.Borderless -> applyButtonStyle(R.drawable.button_borderless_background, R.color.button_borderless_font)
            PresetStyle.Filled -> applyButtonStyle(R.drawable.button_filled_background, R.color.button_filled_font)
            else -> applyButtonStyle(R.drawable.button_outlined_background, R.color.button_outlined_font)
        }

        // launch starts a coroutine on this view's scope, so the click listener returns at once
        // while the action runs.
        buttonArea.setOnClickListener {
            launch {
                actionsContext.executeAction(oneControl, viewModel)
            }
        }


        with(oneControl.alignment) {
            when (this) {
                Alignment.Left -> {
                    buttonArea.gravity = Gravity.START
                    numberText.textAlignment = TEXT_ALIGNMENT_TEXT_START
                    subText.textAlignment = TEXT_ALIGNMENT_TEXT_START
                }
                Alignment.Right -> {
                    buttonArea.gravity = Gravity.END
                    numberText.textAlignment = TEXT_ALIGNMENT_TEXT_END
                    subText.textAlignment = TEXT_ALIGNMENT_TEXT_END
                }
                Alignment.Center -> {
                    buttonArea.gravity = Gravity.CENTER
                    numberText.textAlignment = TEXT_ALIGNMENT_CENTER
                    subText.textAlignment = TEXT_ALIGNMENT_CENTER
                }
                else -> {
                }
            }
        }
    }

    override fun onUpdate() {
        // Captured before any view is touched, so the callback invoked at the end is the one that
        // was set when this update began.
        val resultCallback = completionCallback

        topLabel?.text = BindingResolver.resolveBindings(viewModel, context, oneControl.label)

        val phoneNumber = BindingResolver.resolveBindings(viewModel, context, oneControl.phoneNumber)

        val description = BindingResolver.resolveBindings(viewModel, context, oneControl.title)
        val layoutParams = (actionIcon.layoutParams as ViewGroup.MarginLayoutParams)
        // The icon's right margin separates it from the text: with no number and no description it
        // is 0, while for example a number with an empty description still gets
        // ImageSizes.smallSize.
        val newMargin = if (phoneNumber.isNullOrEmpty() && description.isNullOrEmpty()) {
            0
        } else {
            ImageSizes.smallSize
        }

        // Layout params are reassigned only when the margin actually changes, since assigning them
        // requests a new layout pass.
        if (newMargin != layoutParams.rightMargin) {
            layoutParams.rightMargin = newMargin
            actionIcon.layoutParams = layoutParams
        }

        numberText.text = phoneNumber

        subText.text = description
        subText.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The same evaluated condition enables or disables all four views, so a disabled button
        // area does not respond to taps while it looks disabled.
        val actionEnabled = isActionEnabled()
        actionIcon.isEnabled = actionEnabled
        numberText.isEnabled = actionEnabled
        subText.isEnabled = actionEnabled
        buttonArea.isEnabled = actionEnabled

        invokeCallback(resultCallback)
    }

    override fun updateContentDescription() {
        val description = BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)

        buttonArea.contentDescription = description
    }

    override fun setAccessibilityImportance(importance: Int) {
        // The icon is always hidden from accessibility services; the number and button area take
        // the given importance, and the sub text and label are left as they are.
        actionIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        numberText.setImportantForAccessibility(importance)
        buttonArea.setImportantForAccessibility(importance)
    }

    private fun isActionEnabled(): Boolean {
        return UiUtils.evaluateCondition(oneControl.text, this.cloudApplication, this.viewModel)
    }

}
