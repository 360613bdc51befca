/*
 * A button view with no behaviour of its own: every constructor argument passes unchanged to
 * AppButtonField, and holder defaults to null when a caller does not supply one, so drawing, state
 * and actions all come from the parent class.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.prilavik.one.actions.ActionExecutor

@SuppressLint("ViewConstructor")
class ActionButtonView(
        context: Context,
        cloudApplication: MicroAppHost,
        oneControl: BaseControl,
        viewModel: ViewModelFields?,
        metricsId: Metrics.MetricsId,
        holder: FullScreenHost? = null,
        actionsContext: ActionExecutor
) : AppButtonField(context, cloudApplication, oneControl, viewModel, metricsId, holder, actionsContext)
