/*
 * Shows a share action as a title label next to one of two share buttons, a full-size one and a
 * mini one, chosen by whether the text scale is below 1. onInitialize inflates the layout, sets up
 * both buttons with the same icon and click action, and makes the full button current. A click
 * anywhere on the view is forwarded to whichever button is current. Collapsing saves and zeroes
 * the text area's side margins, and expanding restores them.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.briribex.one.engine.controls.layout.NoOpAction
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.imagetools.ImageDrawable
import com.prilavik.one.imagetools.ImageUtils
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class AppShareField(
    context: Context,
    cloudApplication: MicroAppHost,
    shareAction: NoOpAction,
    viewModel: ViewModelFields?,
    metricsId: Metrics.MetricsId,
    private val actionsContext: ActionExecutor
) :
    AppFieldLayout<NoOpAction>(context, cloudApplication, shareAction, viewModel, metricsId),
    FieldView {

    /**
     * Holds the text area margins captured by applyCollapsedLayout so that applyExpandedLayout can
     * put them back.
     */
    private var savedLeftMargin = 0
    private var savedRightMargin = 0

    private lateinit var textView: TextView
    private lateinit var button: ImageButton
    /**
     * Last scale factor seen; it starts at 1, so the view begins in the expanded layout.
     */
    private var slideOffset: Float = 1f

    /**
     * Both buttons get identical setup: the share icon sized to a square of
     * ImageUtils.placeholderSize and a click that launches the control's action. The button is
     * returned so the caller can keep it as the current one.
     */
    private fun initializeShareButton(id: Int): ImageButton {
        return findViewById<ImageButton>(id).also { button ->
            val shareSourceDrawable = ImageDrawable.fromResource(R.drawable.ic_share_android)
            shareSourceDrawable?.apply {
                this.setSize(ImageUtils.placeholderSize, ImageUtils.placeholderSize)
                button.setImageDrawable(shareSourceDrawable)
            }

            button.setOnClickListener {
                launch {
                    actionsContext.executeAction(oneControl, viewModel)
                }
            }
        }
    }

    /**
     * Hides the mini button, makes the full button current, and restores the margins saved when
     * the view collapsed.
     */
    private fun applyExpandedLayout() {
        button.visibility = View.GONE
        button = findViewById(R.id.shareButton)
        button.visibility = View.VISIBLE
        (findViewById<View>(R.id.textArea).layoutParams as ViewGroup.MarginLayoutParams).also {
            it.rightMargin = savedRightMargin
            it.leftMargin = savedLeftMargin
        }.also { findViewById<View>(R.id.textArea).layoutParams = it }
    }

    /**
     * The margins are saved before they are zeroed, otherwise the later expand would restore
     * zeros.
     */
    private fun applyCollapsedLayout() {
        button.visibility = View.GONE
        button = findViewById(R.id.shareMiniButton)
        button.visibility = View.VISIBLE
        (findViewById<View>(R.id.textArea).layoutParams as ViewGroup.MarginLayoutParams).also {
            savedRightMargin = it.rightMargin
            savedLeftMargin = it.leftMargin
            it.rightMargin = 0
            it.leftMargin = 0
        }.also { findViewById<View>(R.id.textArea).layoutParams = it }
    }

    override fun onUpdate() {
        val callback = completionCallback
        val boundText = BindingResolver.resolveBindings(viewModel, context, oneControl.title)
        textView.text = boundText
        invokeCallback(callback)
    }

    override fun updateContentDescription() {
        val boundText = BindingResolver.resolveBindings(
            viewModel,
            context,
            oneControl.accessibilityText
        )
        // Only the button that is current at this moment gets the description.
        button.contentDescription = boundText
    }

    override fun setAccessibilityImportance(importantForAccessibility: Int) {
        button.importantForAccessibility = importantForAccessibility
        textView.importantForAccessibility = importantForAccessibility
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Pressed state reaches the button only once isReady2 is true.
        if (isReady2) {
            button.isPressed = pressed
        }
    }

    override fun onTextScaleChanged(scaleFactor: Float) {
        super.onTextScaleChanged(scaleFactor)

        // Swap only when crossing between below 1 and 1 or above. For example, 1 to 0.8 collapses,
        // 0.8 to 0.6 does nothing, and 0.6 to 1 expands.
        if (isReady2 && (scaleFactor < 1F) != (slideOffset < 1F)) {
            if (scaleFactor < 1) {
                applyCollapsedLayout()
            } else {
                applyExpandedLayout()
            }
        }

        // Recorded even when isReady2 is false, so onInitialize can still apply a scale that
        // arrived earlier.
        slideOffset = scaleFactor
    }

    override fun onInitialize() {
        inflate(context, R.layout.app_share_field, this)
        textView = findViewById(R.id.text)

        // The mini button's return value is discarded; the full-size button becomes the current
        // one.
        initializeShareButton(R.id.shareMiniButton)
        button = initializeShareButton(R.id.shareButton)

        // Tapping anywhere on the view behaves like tapping the current share button.
        setOnClickListener {
            button.performClick()
        }

        // If a scale such as 0.8 was recorded before initialization, the collapsed layout is
        // applied now.
        if (slideOffset < 1) {
            applyCollapsedLayout()
        }
    }

}
