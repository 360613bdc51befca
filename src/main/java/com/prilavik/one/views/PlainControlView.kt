package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.briribex.one.engine.controls.layout.LayoutCellControl
import com.briribex.one.engine.controls.layout.LayoutContainerControl
import com.briribex.one.engine.controls.layout.LayoutRowControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.metrics.Metrics
import com.prilavik.one.R
import com.prilavik.one.actions.ActionExecutor

/**
 * A RowsLayout without padding of its own. It sets neither its content description
 * nor its importance for accessibility.
 */
@SuppressLint("ViewConstructor")
internal class PlainControlView(
	context: Context,
	cloudApplication: MicroAppHost,
	definition: LayoutContainerControl,
	metricsId: Metrics.MetricsId,
	container: FullScreenHost,
	actionsContext: ActionExecutor
) : RowsLayout(context, cloudApplication, definition,
		cloudApplication.viewModel,
		metricsId,
		container,
		actionsContext
) {

	/**
	 * Runs after the RowsLayout constructor, so any padding the base set is replaced with zero.
	 */
	init {
		// Overwrite the padding
		setPaddingRelative(0, 0, 0, 0)
	}

	/**
	 * Importance is never forwarded, so this view and its children keep their default
	 * accessibility importance.
	 */
	override fun setAccessibilityImportance(importance: Int) {
		// No-op
	}

	override fun updateContentDescription() {
		// No-op
	}

	@Suppress("MemberVisibilityCanBePrivate")
	@SuppressLint("ViewConstructor")
	internal class ChildButtonControlView(context: Context,
										  cloudApplication: MicroAppHost,
										  appField: LayoutCellControl,
										  container: FullScreenHost,
										  metricsId: Metrics.MetricsId,
										  actionsContext: ActionExecutor
	) : RowsLayout.VerticalGroupLayout(context, cloudApplication, appField,
			cloudApplication.viewModel, metricsId, container, actionsContext) {

		/**
		 * Clicking the cell clicks the button area. buttonArea must be non-null by then, or the
		 * `!!` throws.
		 */
		private class ChildButtonClickListener(private val childButton: ButtonAreaProvider) : View.OnClickListener {
			override fun onClick(v: View?) {
				childButton.buttonArea!!.callOnClick()
			}
		}

		/**
		 * Holds the last ButtonAreaProvider child passed through createChildParams. It stays null
		 * when the cell has no such child.
		 */
		var childButton: ButtonAreaProvider? = null
			private set

		/**
		 * Each non-button child resets the cell's background. A button child instead registers
		 * itself and clears its own area once it reports ready.
		 */
		override fun createChildParams(child: View): ViewGroup.LayoutParams {
			val mp = super.createChildParams(child) as MarginLayoutParams
			if (child is ButtonAreaProvider) {
				// The Button does not have any margins
				mp.setMargins(0, 0, 0, 0)
				childButton = child
				child.setOnReadyListener(object : FieldView.ReadyListener {
					override fun onReady() {
						clearButtonArea()
					}
				})
			} else {
				setBackgroundResource(R.drawable.ripples_no_highlight_no_border)
			}
			return mp
		}

		/**
		 * While a child button is registered, every touch is taken by the cell. Children never
		 * receive it, and clicks reach the button only through the forwarding listener.
		 */
		override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
			// If the child button is set return true thus intercepting the touch
			return childButton != null || super.onInterceptTouchEvent(ev)
		}

		/**
		 * The hasOnClickListeners checks make each update add the forwarding listener at most
		 * once, and remove it only when one is present.
		 */
		override fun onUpdate() {
			super.onUpdate()
			val childButton = childButton
			if (childButton != null) {
				if (childButton.isEnabledForUser && !this.hasOnClickListeners()) {
					// Forward clicks to the enabled child button
					setOnClickListener(ChildButtonClickListener(childButton))
				} else if (!childButton.isEnabledForUser && this.hasOnClickListeners()) {
					// The child button is disabled - remove the forwarding listener
					setOnClickListener(null)
				}
			}
		}

		/**
		 * Runs from the child's ready callback. It moves the visible border from the button area
		 * to the whole cell, and does nothing until buttonArea exists.
		 */
		private fun clearButtonArea() {
			val childButton = childButton
			if (childButton != null) {
				// Clear the background of the child button's area
				val v = childButton.buttonArea
				if (v != null) {
					v.background = null
					// Make sure the card has a border
					this.setBackgroundResource(R.drawable.ripples_no_highlight)
				}
			}
		}

		/**
		 * The description goes on the button area, not the cell. It is skipped while no button
		 * area exists.
		 */
		override fun updateContentDescription() {
			val childButton = childButton
			if (childButton != null) {
				val buttonArea = childButton.buttonArea
				if (buttonArea != null) {
					buttonArea.contentDescription = BindingResolver.resolveBindings(
							this.viewModel,
							this.context,
							this.oneControl.accessibilityText)
				}
			}
		}

		/**
		 * Applies only to the button area. Without a child button the call has no effect.
		 */
		override fun setAccessibilityImportance(importance: Int) {
			val childButton = childButton
			if (childButton != null) {
				val buttonArea = childButton.buttonArea
				if (buttonArea != null) {
					buttonArea.importantForAccessibility = importance
				}
			}
		}
	}

	/**
	 * A horizontal group whose edge cell gets its background from the visibility of that cell's child button.
	 */
	internal class FooterRowView(context: Context,
								 cloudApplication: MicroAppHost,
								 appField: LayoutRowControl,
								 metricsId: Metrics.MetricsId,
								 container: FullScreenHost,
								 actionsContext: ActionExecutor
	) : RowsLayout.HorizontalGroupLayout(context, cloudApplication, appField,
			cloudApplication.viewModel, metricsId, container, actionsContext) {

		// After the layout update, reset the background of the previous edge cell if it changed,
		// otherwise set the background of the current edge cell
		override fun onUpdate() {
			// The callback is read before the layout update, so the one present at the start is
			// invoked at the end even if the update replaces it.
			val onLayoutUpdatedCallback = this.completionCallback
			// The edge child must be a ChildButtonControlView or null. Any other view type makes
			// this cast throw.
			val previousEdge = this.edgeChild as ChildButtonControlView?
			super.updateLayout(false)
			val currentEdge = this.edgeChild as ChildButtonControlView?
			if (previousEdge != null && previousEdge !== currentEdge) {
				// When the edge moved, only the old edge is restyled here. The new edge gets its
				// edge background on a later update where it stays the edge.
				val previousEdgeChild = previousEdge.childButton
				previousEdge.setBackgroundResource(if (previousEdgeChild != null && previousEdgeChild.isVisible)
					R.drawable.ripples_no_highlight
				else
					R.drawable.ripples_no_highlight_no_border)
			} else if (currentEdge != null) {
				// The edge cell uses the top-button background when its child button is visible,
				// and the default top-left background otherwise.
				val currentEdgeChild = currentEdge.childButton
				currentEdge.setBackgroundResource(if (currentEdgeChild != null && currentEdgeChild.isVisible)
					R.drawable.ripples_top_button
				else
					R.drawable.ripples_top_left_button_default)
			}
			invokeCallback(onLayoutUpdatedCallback)
		}

		/**
		 * Only the edge child receives the importance. With no edge child the call does nothing.
		 */
		override fun setAccessibilityImportance(importance: Int) {
			edgeChild?.importantForAccessibility = importance
		}

		override fun updateContentDescription() {
			// The row's accessibility text is resolved and set on the edge child rather than on
			// the row itself.
			val edgeChild = edgeChild
			if (edgeChild != null) {
				edgeChild.contentDescription = BindingResolver.resolveBindings(
						this.viewModel, this.context,
						this.oneControl.accessibilityText)
			}
		}
	}
}
