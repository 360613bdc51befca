/*
 * Lays out a section with an optional label above a vertical container that holds views rendered
 * from the control's children. onInitialize inflates the layout, renders each child with margins
 * and passes on the touch listener. onUpdate resolves the label text, hands the section's view
 * model to every child and, when there is no label, moves a different top margin onto the first
 * visible child. It then sets negative padding to offset the children's outer margins and reports
 * the container to the full-screen host along with a way to read its current y.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.briribex.one.engine.controls.layout.SectionControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.dimens.ImageSizes
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class SectionFieldLayout(
    context: Context,
    cloudApplication: MicroAppHost,
    sectionControl: SectionControl,
    viewModel: ViewModelFields?,
    metricsId: Metrics.MetricsId,
    private val container: FullScreenHost,
    private val actionsContext: ActionExecutor
) : AppFieldLayout<SectionControl>(
    context,
    cloudApplication,
    sectionControl,
    viewModel,
    metricsId
) {
    /**
     * The child whose top margin was last changed by selectField; it is restored when another
     * child is selected.
     */
    private var selectedField: AppFieldLayout<*>? = null
    private lateinit var labelView: TextView
    private lateinit var viewContainer: LinearLayout
    /**
     * The constructor parameter is kept here because onInitialize passes it on when rendering
     * child views.
     */
    private val metricsId2 = metricsId

    init {
        setFullWidthLayoutFlag(true)
    }

    /**
     * Gives the previously selected child back the largeSize top margin that createLayoutParams
     * set, then gives field a placeholderSize top margin unless hasFlag(1) is true. Selecting the
     * same field again does nothing.
     */
    private fun selectField(field: AppFieldLayout<*>) {
        if (this.selectedField != field) {
            this.selectedField?.let {
                var params = it.layoutParams as MarginLayoutParams
                params.topMargin = ImageSizes.largeSize
                it.layoutParams = params
            }
            if (!field.hasFlag(1)) {
                val params = field.layoutParams as MarginLayoutParams
                params.topMargin = ImageSizes.placeholderSize
                field.layoutParams = params
            }
            this.selectedField = field
        }
    }

    /**
     * Side margins are errorSize inside MainActivity and placeholderSize elsewhere, and zero for a
     * child field with hasFlag(1). The top and bottom margins are both largeSize.
     */
    private fun createLayoutParams(childView: View): ViewGroup.LayoutParams {
        val params = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        var sideMargin = if (context is MainActivity) {
            ImageSizes.errorSize
        } else {
            ImageSizes.placeholderSize
        }

        if ((childView is AppFieldLayout<*>) && childView.hasFlag(1)) {
            sideMargin = 0
        }

        params.marginStart = sideMargin
        params.topMargin = ImageSizes.largeSize
        params.marginEnd = sideMargin
        params.bottomMargin = params.topMargin

        return params
    }

    override fun onUpdate() {
        val callbackId = this.completionCallback
        val viewModel = this.viewModel
        val bindings = BindingResolver.resolveBindings(viewModel, context, oneControl.text)
        val hasText = !bindings.isNullOrEmpty()

        if (hasText) {
            labelView.visibility = View.VISIBLE
            labelView.text = bindings
        } else {
            labelView.visibility = View.GONE
        }

        // A shown label counts as the selection, so no child gets the special top margin in that
        // case.
        var foundSelected = hasText
        var foundVisible = false

        // Bind every child and adjust the margin of the first visible one when there is no label
        viewContainer.children.forEach {
            // Every child must be an AppFieldLayout, otherwise this cast throws.
            val field = it as AppFieldLayout<*>
            field.viewModel = this.viewModel
            val visible = field.isVisible

            if (!foundSelected && visible) {
                selectField(it)
                foundSelected = true
            }

            // This becomes true as soon as any child is visible and stays true after that.
            if (visible || foundVisible) {
                foundVisible = true
            }
        }

        // The negative padding cancels the children's outer largeSize margins: at the top only
        // when there is no label, and at the bottom when any child is visible. For example, with
        // largeSize 16, no label and one visible child give top −16 and bottom −16.
        val topPadding = if (hasText) 0 else -ImageSizes.largeSize
        val bottomPadding = if (foundVisible) -ImageSizes.largeSize else 0
        setPadding(paddingLeft, topPadding, paddingRight, bottomPadding)

        container.handleFullScreenWebControl(this, viewContainer) {
            // Evaluated by the host whenever it asks, so it gives the container's position at that
            // moment, rounded to whole pixels.
            viewContainer.y.roundToInt()
        }

        invokeCallback(callbackId)
    }

    override fun updateContentDescription() {
        viewContainer.let {
            // The accessibility text is resolved against the current view model and placed on the
            // container rather than on the section itself.
            this.viewModel.let { viewModel ->
                it.contentDescription = BindingResolver.resolveBindings(
                    viewModel,
                    context,
                    oneControl.accessibilityText
                )
            }
        }
    }

    override fun setAccessibilityImportance(isAccessible: Int) {
        labelView.importantForAccessibility = isAccessible
        viewContainer.importantForAccessibility = isAccessible
    }

    override fun onInitialize() {
        View.inflate(context, R.layout.view_section, this)
        orientation = VERTICAL
        labelView = findViewById(R.id.section_title)
        labelView.visibility = View.GONE
        viewContainer = findViewById(R.id.section_view_container)
        // With no children, the container stays empty. Each rendered child that is an
        // AppFieldLayout receives this section's touch listener.
        oneControl.children?.forEach { child ->
            val view =
                child.renderView(
                    context,
                    cloudApplication,
                    viewModel,
                    container,
                    actionsContext,
                    metricsId2
                )

            viewContainer.addView(view, createLayoutParams(view))
            (view as? AppFieldLayout<*>)?.let {
                it.touchListener = this.touchListener
            }
        }
    }
}
