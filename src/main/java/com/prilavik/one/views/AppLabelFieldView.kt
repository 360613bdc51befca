/*
 * Shows a label field whose text comes from resolving the control's bindings against the view
 * model, and hides the whole view when there is nothing to show. onInitialize must run first: it
 * inflates the binding that every other method uses. onUpdate then re-resolves the text on each
 * call, and reformats BBCode text only when it has changed. Below engine version 6, a separate
 * label line is also resolved and shown. When the view is attached to a window, it takes its text
 * color once, from the nearest ancestor that has a color background.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briribex.one.common.BrandPalette
import com.briribex.one.engine.controls.layout.LabelControl2
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.prilavik.one.R
import com.prilavik.one.binding.AppLabelFieldBinding
import com.prilavik.one.links.LinkTouchMethod
import com.prilavik.one.links.TextFormatter
import org.kodein.di.android.closestDI
import org.kodein.di.instance

@SuppressLint("ViewConstructor")
class AppLabelFieldView(
    context: Context,
    cloudApplication: MicroAppHost,
    labelControl: LabelControl2,
    viewModel: ViewModelFields?,
    metricsId: Metrics.MetricsId
) :
    AppFieldLayout<LabelControl2>(context, cloudApplication, labelControl, viewModel, metricsId) {

    private lateinit var binding: AppLabelFieldBinding
    private val di by closestDI(context)
    private val brandPalette: BrandPalette by di.instance()

    /**
     * Holds the last BBCode text that was formatted, so that repeated updates with identical text
     * skip formatting.
     */
    private var lastText: String? = null
    /**
     * Set only after a ColorDrawable ancestor is found, so the color is applied at most once per
     * instance, and a later attach retries if none was found.
     */
    private var colorApplied: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onUpdate() {
        val cb = completionCallback
        val newText = BindingResolver.resolveBindings(viewModel, context, oneControl.text)
        var newLabel: String? = null
        // From engine 6 on, newLabel stays null, so only the text decides visibility.
        if (cloudApplication.engineVersion < 6) {
            newLabel =
                BindingResolver.resolveBindings(viewModel, context, oneControl.label)
            binding.labelLabel.text = newLabel
        }
        when {

            // Non-empty text wins; with text "" and label "Name" the label alone keeps the view
            // VISIBLE, and with both empty it becomes GONE and takes no space.
            newText != null && newText.isNotEmpty() -> {
                visibility = View.VISIBLE
                if (oneControl.isBBCode()) {
                    // Unchanged BBCode text returns here, before formatting and the callback.
                    if (newText == lastText) {
                        return
                    }
                    lastText = newText
                    val formatted = TextFormatter.format(
                        context as Activity,
                        newText, binding.labelText, viewModel, this
                    )
                    binding.labelText.text = formatted
                } else {
                    binding.labelText.text = newText
                }
            }
            newLabel != null && newLabel.isNotEmpty() -> visibility = View.VISIBLE
            else -> visibility = View.GONE
        }
        invokeCallback(cb)

    }

    override fun updateContentDescription() {
        binding.labelText.contentDescription =
            BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)
    }

    override fun setAccessibilityImportance(importance: Int) {
        if (cloudApplication.engineVersion < 6) {
            binding.labelLabel.setImportantForAccessibility(importance)
        }
        binding.labelText.setImportantForAccessibility(importance)
    }

    override fun onInitialize() {
        binding = AppLabelFieldBinding.inflate(LayoutInflater.from(context), this)
        binding.labelText.setTag(R.id.hyperlink_listener, this)

        if (cloudApplication.engineVersion < 6) {
            binding.labelLabel.setVisibility(View.VISIBLE)
        } else {
            // With no label line from engine 6 on, the text is top-aligned and takes the control's
            // alignment for the rest.
            binding.labelText.gravity = Gravity.TOP or oneControl.alignment.gravity
        }

        binding.labelText.customSelectionActionModeCallback =
            UrlCopyActionModeCallback(binding.labelText)
        binding.labelText.movementMethod = LinkTouchMethod.instance
        applyTextStyle(oneControl.style, binding.labelText)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // While isReady2 is false, colorApplied stays false, so the color lookup runs again on the
        // next attach.
        if(!isReady2){
            return
        }

        if (!colorApplied && parent is ViewGroup) {
            // search upward for the nearest ancestor with a background
            var ancestor = parent as ViewGroup
            var ancestorParent = ancestor.parent

            // Stops at the first ancestor with a non-null background, or at the topmost ViewGroup,
            // which is then checked even if it has no background.
            while (ancestor.background == null && ancestorParent is ViewGroup) {
                ancestor = ancestorParent;
                ancestorParent = ancestor.parent;
            }

            // maybe none was found.
            if (ancestor.background is ColorDrawable) {
                val color = (ancestor.background as ColorDrawable).color
                // The ancestor's ARGB color is passed to getCountAt, and the result becomes the
                // text color.
                binding.labelText.setTextColor(brandPalette.getCountAt(color))
                colorApplied = true
            }
        }
    }

}
