/*
 * Renders an email-action control as a tappable button area that holds the resolved address, an
 * optional subject line and a mail icon, plus a title label only when the host's engine version is
 * below 4. onInitialize inflates the layout, binds the child views, applies the preset style and
 * alignment, and wires clicks to the action executor. onUpdate needs those lateinit views, so it
 * must run after onInitialize. It re-resolves the bound texts from the view model, adjusts the
 * icon margin and sets every view's enabled state from the control's condition.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.briribex.one.androidext.tintCompoundDrawablesRelative
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.controls.layout.EmailControl
import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.imagetools.ImageDrawable
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.dimens.ImageSizes
import com.prilavik.one.utils.UiUtils
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class AppEmailField(
    context: Context,
    cloudApplication: MicroAppHost,
    emailAction: EmailControl,
    viewModel: ViewModelFields?,
    metricsId: Metrics.MetricsId,
    private val actionsContext: ActionExecutor
) :
    AppFieldLayout<EmailControl>(context, cloudApplication, emailAction, viewModel, metricsId), ButtonAreaProvider {

    /**
     * Stays null unless the engine version is below 4, so every access goes through a safe call.
     */
    private var titleText: TextView? = null
    private lateinit var emailText: TextView
    private lateinit var subText: TextView
    override lateinit var buttonArea: RelativeLayout
    private lateinit var actionIcon: TextView

    /**
     * The same color state list is used for the email text and to tint the icon's compound
     * drawables, so the text and the icon change color together across enabled and pressed states.
     */
    private fun applyButtonStyle(@DrawableRes background: Int, @ColorRes color: Int) {
        buttonArea.setBackgroundResource(background)
        val textColor = ContextCompat.getColorStateList(context, color)
        emailText.setTextColor(textColor)
        actionIcon.tintCompoundDrawablesRelative(textColor!!)
    }

    /**
     * Evaluates the control's text property as a condition against the host and the view model,
     * and onUpdate uses the result to enable or disable the views.
     */
    private fun isActionAllowed() = UiUtils.evaluateCondition(
        oneControl.text, cloudApplication, viewModel
    )

    override fun onUpdate() {
        // The callback is captured before any work, so the one invoked at the end is the one that
        // was current when the update began.
        val callback = completionCallback
        titleText?.text = BindingResolver.resolveBindings(viewModel, context, oneControl.label)
        val fullText = BindingResolver.resolveBindings(viewModel, context, oneControl.emailAddress)
        val subject = BindingResolver.resolveBindings(viewModel, context, oneControl.title)

        (actionIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // If both the address and the subject resolve to null or empty, the icon gets no right
            // margin; if either has text, ImageSizes.smallSize leaves a gap before the text.
            val margin = if (fullText.isNullOrEmpty() && subject.isNullOrEmpty()) {
                0
            } else {
                ImageSizes.smallSize
            }
            // Layout params are reassigned only when the margin actually changes, which avoids
            // requesting a relayout on every update.
            if (margin != this.rightMargin) {
                this.rightMargin = margin
                actionIcon.layoutParams = this
            }
        }
        emailText.text = fullText
        subText.also {
            it.text = subject
            // GONE rather than INVISIBLE, so an empty subject takes up no space under the address.
            it.visibility = if (subject.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // One flag drives the icon, both texts and the button area, so they are always enabled or
        // disabled together.
        val enable = isActionAllowed()
        actionIcon.isEnabled = enable
        emailText.isEnabled = enable
        subText.isEnabled = enable
        buttonArea.isEnabled = enable

        invokeCallback(callback)
    }

    override fun updateContentDescription() {
        val boundText = BindingResolver.resolveBindings(
            viewModel,
            context,
            oneControl.accessibilityText
        )
        buttonArea.contentDescription = boundText
    }

    override fun setAccessibilityImportance(importantForAccessibility: Int) {
        // The icon is always excluded from accessibility, whatever value is passed in, so screen
        // readers announce only the text and the button area.
        actionIcon.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        emailText.importantForAccessibility = importantForAccessibility
        buttonArea.importantForAccessibility = importantForAccessibility
    }

    override fun onInitialize() {
        inflate(context, R.layout.app_email_field, this)
        actionIcon = findViewById(R.id.emailIcon)
        ImageDrawable.fromResource(R.drawable.ic_mail_24px_outlined)?.let { ImageUtils.setTextViewIcon(it, actionIcon) }
        if (cloudApplication.engineVersion < 4) {
            titleText = findViewById<TextView>(R.id.titleText).apply { visibility = View.VISIBLE }
        }
        emailText = findViewById(R.id.emailText)
        subText = findViewById(R.id.description)
        buttonArea = findViewById(R.id.email_button)

        // Borderless and Filled have their own background and font resources; any other preset
        // falls back to the outlined style.
        when (oneControl.presetStyle) {
            StyledControl.PresetStyle.Borderless -> applyButtonStyle(
                R.drawable.button_borderless_background,
                R.color.button_borderless_font
            )
            StyledControl.PresetStyle.Filled -> applyButtonStyle(
                R.drawable.button_filled_background,
                R.color.button_filled_font
            )
            else -> applyButtonStyle(
                R.drawable.button_outlined_background,
                R.color.button_outlined_font
            )
        }

        // Each tap launches a coroutine that runs the control's action with the current view
        // model.
        buttonArea.setOnClickListener {
            launch {
                actionsContext.executeAction(oneControl, viewModel)
            }
        }

        // Any other alignment keeps the gravity and text alignment from the layout file.
        when (oneControl.alignment) {
            BaseControl.Alignment.Left -> {
                buttonArea.gravity = Gravity.START
                emailText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                subText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
            BaseControl.Alignment.Right -> {
                buttonArea.gravity = Gravity.END
                emailText.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                subText.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            }
            BaseControl.Alignment.Center -> {
                buttonArea.gravity = Gravity.CENTER
                emailText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                subText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            else -> {}
        }
    }
}
