/*
 * Shows a control's title as a gray, tappable label on a light button background that fills the
 * full width, and tapping it runs the control's action through the supplied ActionExecutor.
 * onInitialize inflates the layout and assigns textView, so onUpdate and the accessibility
 * overrides rely on it having run first.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briribex.one.engine.controls.layout.LabelControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.appdata.resolveBindings
import com.briribex.one.metrics.Metrics
import com.prilavik.one.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.imagetools.ImageUtils
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class AppGotoDetailField(
  context: Context,
  cloudApplication: MicroAppHost,
  oneControl: LabelControl,
  viewModel: ViewModelFields?,
  metricsId: Metrics.MetricsId,
  private val actionsContext: ActionExecutor
) : AppFieldLayout<LabelControl>(context, cloudApplication, oneControl, viewModel, metricsId), FieldView {

	/*
	 * Initialization.
	 */

	init {
		setFullWidthLayoutFlag(true)
	}

	/*
	 * Outlets.
	 */

	/**
	 * The TextView used to display the label text.
	 */
	lateinit var textView: TextView

	/*
	 * Override methods.
	 */

	override fun onUpdate() {
		// Captured before the text changes so the callback pending at the start of this update is
		// the one invoked at the end.
		val callback = completionCallback

		// A null title sets the text to null, leaving the label empty.
		textView.text = oneControl.title?.let { viewModel.resolveBindings(context, it) }

		invokeCallback(callback)
	}

	override fun updateContentDescription() {
		textView.contentDescription = viewModel.resolveBindings(context, oneControl.accessibilityText)
	}

	override fun setAccessibilityImportance(importantForAccessibility: Int) {
		textView.importantForAccessibility = importantForAccessibility
	}

	override fun onInitialize() {
		LinearLayout.inflate(context, R.layout.view_goto_detail_field, this)

		textView = findViewById(R.id.app_button_text)
		textView.setTextColor(ContextCompat.getColor(context, com.briribex.one.profile.models.R.color.gray_text))

		findViewById<View>(R.id.appGotoDetailFieldRoot).apply {
			setBackgroundResource(R.drawable.light_button_background)

			setOnClickListener {
				// Each tap starts a new coroutine, so repeated taps can run the action more than
				// once.
				launch {
					actionsContext.executeAction(oneControl, viewModel)
				}
			}

			// Keeps the inflated start and end padding and replaces only the top and bottom.
			setPaddingRelative(paddingStart, verticalPadding, paddingEnd, verticalPadding)
		}
	}

	companion object {
		private val verticalPadding = ImageUtils.dpToPx(20)
	}
}
