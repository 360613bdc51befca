/*
 * Shows a control's title as a primary headline and hides the whole view when the title resolves
 * to nothing. `onInitialize` inflates the layout and styles the label. It must run before
 * `onUpdate`, `updateContentDescription` or `setAccessibilityImportance`, because all three use
 * the lateinit `textView`.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.controls.layout.CardTitleControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.prilavik.one.R

@SuppressLint("ViewConstructor")
class CardTitleField(
    context: Context,
    cloudApplication: MicroAppHost,
    cardTitleControl: CardTitleControl,
    viewModel: ViewModelFields?,
    metricsId: Metrics.MetricsId,
) : AppFieldLayout<CardTitleControl>(
    context,
    cloudApplication,
    cardTitleControl,
    viewModel,
    metricsId
) {

    private lateinit var textView: TextView

    override fun onUpdate() {
        // The callback present when the update starts is saved here and handed to `invokeCallback`
        // after visibility and text are set.
        val oldCallback = completionCallback
        val text = BindingResolver.resolveBindings(viewModel, context, oneControl.title)
        // Only a null or empty title hides the view. A title of spaces stays visible.
        if (text.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            textView.text = text
        }
        invokeCallback(oldCallback)
    }

    override fun updateContentDescription() {
        textView.contentDescription = BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)
    }

    override fun setAccessibilityImportance(importance: Int) {
        textView.setImportantForAccessibility(importance)
    }

    override fun onInitialize() {
        View.inflate(context, R.layout.view_header_content, this)
        textView = findViewById(R.id.label_text)
        // Text is anchored top-start whatever gravity the inflated layout gives it.
        textView.gravity = Gravity.START.or(Gravity.TOP)
        applyTextStyle(BaseControl.TextStyle.PrimaryHeadline, textView)
    }
}
