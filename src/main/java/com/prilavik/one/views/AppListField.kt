/*
 * Shows a list control as a RecyclerView filled from the view model, or an optional empty-list
 * text when there are no items. The layout is flagged full width at construction. onInitialize
 * inflates the layout, binds the views and attaches an adapter that gets this view, the host, the
 * full-screen container and the action executor. onUpdate hands the bound list to the adapter,
 * switches which view is shown and then invokes the completion callback.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.engine.controls.layout.ListControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.prilavik.one.actions.ActionExecutor

@SuppressLint("ViewConstructor")
public class AppListField(
    context: Context,
    list: ListControl,
    cloudApplication: MicroAppHost,
    private val metricsId: Metrics.MetricsId,
    private val container: FullScreenHost,
    private val actionsContext: ActionExecutor
) : AppFieldLayout<ListControl>(context, cloudApplication, list, null, metricsId) {

    init {
        setFullWidthLayoutFlag(true)
    }
    private lateinit var recyclerView: RecyclerView
    private lateinit var textView: TextView
    private lateinit var adapter: AppListFieldAdapter

    override fun onUpdate() {
        // The callback is captured before the update runs; the data source value must be a List or
        // null, since any other value fails the cast below.
        val callback = completionCallback
        //Populate list's RecyclerView
        val boundArray = BindingResolver.getFieldValue(viewModel, oneControl.dataSource) as List<*>?
        adapter.updateModels(boundArray)

        // Null and empty lists are treated alike: the list is hidden, and the empty text is shown
        // only when it resolves to a non-empty string.
        if (boundArray.isNullOrEmpty()) {
            recyclerView.visibility = GONE
            //Show the empty-list text if provided
            val noResultText = if (oneControl.emptyText.isNullOrEmpty()) ""
                               else BindingResolver.resolveBindings(viewModel, context, oneControl.emptyText)

            if (!noResultText.isNullOrEmpty()) {
                textView.apply { 
                    visibility = VISIBLE
                    text = noResultText
                }
            }
        } else {
            recyclerView.visibility = VISIBLE
            textView.visibility = GONE
        }

        // The enabled state is reapplied from isEnabledForUser on every update.
        recyclerView.isEnabled = isEnabledForUser
        invokeCallback(callback)
    }

    override fun updateContentDescription() {
        recyclerView.contentDescription = BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)
    }

    override fun setAccessibilityImportance(mode: Int) {
        recyclerView.importantForAccessibility = mode
    }

    override fun onInitialize() {
        inflate(context, R.layout.app_file_list, this)
        orientation = VERTICAL
        recyclerView = findViewById(R.id.applistfieldlist)
        textView = findViewById(R.id.applistfieldtextview)
        adapter = AppListFieldAdapter(this, context, cloudApplication, container, actionsContext, metricsId)
        recyclerView.adapter = adapter
    }
}
