/*
 * Draws a progress bar with an optional label from a `ProgressBarControl`. `onInitialize` inflates
 * the layout, finds the bar and label, and tints the bar with the control's RGB colour. `onUpdate`
 * resolves the current value, maximum and label from the view model, sets the bar to a rounded
 * percentage, and arranges the label by position. It saves the pending completion callback at the
 * start and invokes it at the end. `onInitialize` must run first, since every other method uses
 * the lateinit views.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.briribex.one.engine.controls.layout.ProgressBarControl
import com.briribex.one.engine.controls.layout.ProgressBarControl.LabelPosition
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.prilavik.one.R
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class ProgressBarField(
    context: Context,
    cloudApplication: MicroAppHost,
    progressBarControl: ProgressBarControl,
    viewModel: ViewModelFields?,
    metricsId: Metrics.MetricsId,
) : AppFieldLayout<ProgressBarControl>(
    context,
    cloudApplication,
    progressBarControl,
    viewModel,
    metricsId
), FieldView {

    private lateinit var progressBar: ProgressBar
    private lateinit var progressLabel: TextView

    override fun onUpdate() {
        val oldCallback = completionCallback

        val context = context

        val viewModel = viewModel
        val current = BindingResolver.resolveBindings(viewModel, context, oneControl.currentProgress)

        val c = if (current?.isBlank() != false) 0.0 else current.toDouble()

        val max = BindingResolver.resolveBindings(viewModel, context, oneControl.maxProgress)

        val m = if (max?.isBlank() != false) 0.0 else max.toDouble()

        // A zero or negative value on either side gives 0 and also avoids dividing by zero. For
        // example, current 3 and max 8 give 3 / 8 × 100 = 37.5, which rounds to 38.
        if (m <= 0.0 || c <= 0.0) {
            progressBar.progress = 0
        } else {
            progressBar.progress = (c / m * 100).roundToInt()
        }

        progressLabel.text = BindingResolver.resolveBindings(viewModel, context, oneControl.label)

        // A blank label forces `None` whatever position the control asks for.
        val position = if (progressLabel.text.isNullOrBlank()) {
            LabelPosition.None
        } else {
            oneControl.labelPosition
        }

        when (position) {
            LabelPosition.None -> {
                progressLabel.visibility = View.GONE
            }
            // The label must have margin layout params, or this cast throws.
            LabelPosition.Top -> {
                orientation = VERTICAL
                progressLabel.visibility = View.VISIBLE
                with(progressBar.layoutParams) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    progressBar.layoutParams = this
                }
                with(progressLabel.layoutParams as ViewGroup.MarginLayoutParams) {
                    marginStart = 0
                    progressLabel.layoutParams = this
                }
                // Re-add the bar so it sits below the label.
                removeView(progressBar)
                addView(progressBar)
            }
            else -> {
                progressLabel.visibility = View.VISIBLE
                orientation = HORIZONTAL
            }
        }
        invokeCallback(oldCallback)
    }

    override fun updateContentDescription() {
        progressBar.contentDescription = BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)
    }

    override fun setAccessibilityImportance(importance: Int) {
        // Both views share the same importance, so the label is not announced separately from the
        // bar.
        progressBar.setImportantForAccessibility(importance)
        progressLabel.setImportantForAccessibility(importance)
    }

    override fun onInitialize() {
        inflate(context, R.layout.view_progress_bar, this)
        progressBar = findViewById(R.id.progress_bar)
        progressLabel = findViewById(R.id.progress_label)

        // The colour object supplies its channels under the keys "R", "G" and "B". `Color.rgb`
        // packs each into 8 bits, so values are expected to lie in 0–255.
        val color = oneControl.progressColor
        val red = color.getInt("R")
        val green = color.getInt("G")
        val blue = color.getInt("B")
        progressBar.progressTintList = ColorStateList.valueOf(Color.rgb(red, green, blue))
    }
}
