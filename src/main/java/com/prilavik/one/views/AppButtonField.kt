/*
 * Renders a micro-app control as a tappable button that either runs an action or works as a photo
 * picker with a preview. onInitialize inflates one of two layouts, depending on whether the
 * control is a PhotoSelectControl, and then wires the icon, preset style, click handler and
 * alignment. onUpdate later refreshes the text and enabled state. On the photo path, a tap asks
 * the FullScreenHost for an image and shows a spinner. The registered picture callback then either
 * hides the preview or hands the bytes to setImageBitmap, which scales and shows the image and
 * stores it as Base64 in the view model. The views are lateinit, so onInitialize must run before
 * any update or click.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewDebug
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.briribex.one.androidext.tintCompoundDrawablesRelative
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.controls.layout.PhotoSelectControl
import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.CrashLogger
import com.briribex.one.metrics.Metrics
import com.prilavik.one.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.dimens.ImageSizes
import com.prilavik.one.imagetools.ImageDrawable
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.imagetools.getResolvedUrl
import com.prilavik.one.utils.UiUtils
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * An [AppFieldLayout] implementation that renders as a clickable button. Stylizes itself based on user's Action
 * definition
 */
@SuppressLint("ViewConstructor")
open class AppButtonField constructor(
    context: Context,
    cloudApplication: MicroAppHost,
    oneControl: BaseControl,
    viewModel: ViewModelFields?,
    metricsId: Metrics.MetricsId,
    private val appFieldContainer: FullScreenHost?,
    private val actionsContext: ActionExecutor
) : AppFieldLayout<BaseControl>(context, cloudApplication, oneControl, viewModel, metricsId),
    ButtonAreaProvider {

    /**
     * Safe casts, so each is null when the control is not of that type. Later code prefers the
     * action control for conditions, styles and alignment, and prefers the picture control for
     * labels and the layout choice.
     */
    private val actionControl = oneControl as? StyledControl
    private val pictureControl = oneControl as? PhotoSelectControl

    /**
     * Assigned only in the picture-chooser branch of onInitialize, so it is valid only when
     * pictureControl is non-null.
     */
    private lateinit var imagePreview: ViewGroup
    private lateinit var actionIcon: TextView
    private lateinit var buttonText: TextView
    override lateinit var buttonArea: RelativeLayout

    /**
     * Created on first use by findCachedView and keyed by view id.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Sets both the container gravity and the text's own alignment, so a single line and wrapped
     * lines land on the same side. Left and Right map to START and END, so they mirror in
     * right-to-left locales.
     */
    private fun applyTextAlignment(alignment: BaseControl.Alignment) {
        when (alignment) {
            BaseControl.Alignment.Center -> {
                buttonArea.gravity = Gravity.CENTER
                buttonText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            BaseControl.Alignment.Left -> {
                buttonArea.gravity = Gravity.START
                buttonText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
            BaseControl.Alignment.Right -> {
                buttonArea.gravity = Gravity.END
                buttonText.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            }
        }
    }

    /**
     * onInitialize passes setAppBackground as tintIcon. It is true for the camera icon, for a
     * local icon drawable and for no icon at all. It stays false for an icon fetched from a URL,
     * so that icon keeps its own colors.
     */
    private fun applyButtonStyle(
        @DrawableRes buttonBackground: Int,
        @ColorRes tintColor: Int,
        tintIcon: Boolean
    ) {
        buttonArea.setBackgroundResource(buttonBackground)
        val tintList = ContextCompat.getColorStateList(context, tintColor)
        buttonText.setTextColor(tintList)
        if (tintIcon) {
            actionIcon.tintCompoundDrawablesRelative(tintList!!)
        }
    }

    /**
     * Determines whether the action should be enabled or not
     */
    private fun isActionValid(): Boolean {
        // An action control supplies its condition from its text property, and a photo control
        // from its enabled property. Whichever expression is found is evaluated against the host
        // and view model.
        val conditionExpression = actionControl?.text ?: pictureControl?.enabled
        return UiUtils.evaluateCondition(conditionExpression, cloudApplication, viewModel)
    }

    /**
     * Shows the photo preview and stores the photo's Base64 data in the view model.
     */
    private fun setImageBitmap(imageBuffer: ByteArray) {
        // Encodes the original bytes, not the resized bitmap, so the view model receives the full
        // image while only the preview is downscaled.
        val bufferString = Base64.encodeToString(imageBuffer, Base64.DEFAULT)
        val originalBmap = BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.size)
        // The width is fixed at 600, and the height keeps the aspect ratio in integer math. For
        // example, a 1200x900 source gives 600*900/1200 = 450. Multiplying before dividing keeps
        // the fraction from truncating to zero.
        val newWidth = 600
        val newHeight = 600 * originalBmap.height / originalBmap.width
        val resizedBmap = Bitmap.createScaledBitmap(originalBmap, newWidth, newHeight, false)
        // Relies on the preview container's first child being the ImageView.
        val iv = imagePreview.getChildAt(0) as ImageView
        val pb = findCachedView(R.id.preview_progress) as ProgressBar
        pb.visibility = View.GONE
        iv.setImageBitmap(resizedBmap)
        // Each tap rotates only the displayed preview. The Base64 stored below is unaffected.
        iv.setOnClickListener(RotateOnClickListener())
        BindingResolver.setFieldValue(viewModel, pictureControl?.imageValue, bufferString)
    }

    private class RotateOnClickListener : OnClickListener {
        override fun onClick(v: View) {
            val imgView = v as ImageView
            // The float rotation is truncated to an int. Any value outside 0, 90 and 180 restarts
            // at 0, so taps cycle 0, 90, 180, 270, 0.
            val rot = imgView.rotation.toInt()

            val newRot = when (rot) {
                0 -> 90
                90 -> 180
                180 -> 270
                else -> 0
            }
            imgView.rotation = newRot.toFloat()
        }
    }

    override fun onUpdate() {
        // The callback is read before the views are refreshed and is passed to invokeCallback only
        // after text and enabled state are set.
        val callback: (() -> Unit)? = completionCallback

        // Set the text area to the resolved button text
        buttonText.text = getButtonText()


        // Enable only when the user may act and the action's condition holds
        val enabled = isEnabledForUser && isActionValid()
        // All three views share one enabled flag, so the icon, text and background show the
        // disabled look together.
        actionIcon.isEnabled = enabled
        buttonText.isEnabled = enabled
        buttonArea.isEnabled = enabled

        invokeCallback(callback)
    }

    /**
     * Only action controls provide accessibility text. For a picture chooser, null is passed to
     * the resolver.
     */
    override fun updateContentDescription() {
        val boundAccessibilityText = BindingResolver.resolveBindings(
            viewModel,
            context,
            actionControl?.accessibilityText
        )
        buttonArea.contentDescription = boundAccessibilityText
    }

    /**
     * The picture control's label wins over the action title. Besides returning the text, this
     * call also adjusts the icon's right margin.
     */
    open fun getButtonText(): String? {
        val rawText = pictureControl?.label ?: actionControl?.title

        val text = BindingResolver.resolveBindings(viewModel, context, rawText)

        // Adjust the Action Icon margin based on whether we have text
        val layoutParams = actionIcon.layoutParams as MarginLayoutParams
        // A null or empty text gives a margin of 0, so an icon-only button keeps its icon flush
        // rather than offset by a gap meant to separate it from text.
        val newMargin = if (text?.isNotEmpty() == true) {
            ImageSizes.smallSize
        } else {
            0
        }

        // Layout params are reassigned only when the margin actually changes, which avoids
        // needless relayouts on each update.
        if (newMargin != layoutParams.rightMargin) {
            layoutParams.rightMargin = newMargin
            actionIcon.layoutParams = layoutParams
        }
        return text
    }

    @ViewDebug.CapturedViewProperty
    fun getText(): CharSequence {
        return buttonText.text ?: ""
    }

    override fun setAccessibilityImportance(accessibilityImportance: Int) {
        buttonArea.importantForAccessibility = accessibilityImportance
    }

    override fun onInitialize() {
        val isPictureChooser = pictureControl != null

        // Inflate the layout for the control type
        View.inflate(context, if (isPictureChooser) R.layout.picture_chooser else R.layout.app_button, this)

        // The picture-chooser layout stacks its preview with the button, so it needs vertical
        // orientation.
        if (isPictureChooser) { // PictureChooser manages a layout that doesn't look like just a button.
            orientation = VERTICAL
        }

        // Init always-visible text/drawable elements
        buttonText = findViewById(R.id.buttonText)
        actionIcon = findViewById(R.id.actionIcon)

        // If pictureField, load initial image preview, if available
        var setAppBackground = false
        if (isPictureChooser) {
            if (appFieldContainer == null) {
                CrashLogger.error("Need to supply an AppFieldContainer when initializing AppButtonField as a PictureChooser.")
            } else {
                // The callback handles both outcomes. A null result hides the preview and its
                // spinner, and a loaded image passes its compressed bytes to setImageBitmap.
                appFieldContainer.registerPictureCallback(this, { loaded ->
                    if (loaded == null) {
                        // No image could be loaded; hide the preview
                        imagePreview.visibility = GONE
                        (findCachedView(R.id.preview_progress) as ProgressBar).visibility = GONE
                    } else {
                        setImageBitmap(loaded.compressed)
                    }
                })
            }

            // Add camera icon
            val cameraIcon = ImageDrawable.fromResource(R.drawable.ic_action_camera)
            if (cameraIcon == null) {
                CrashLogger.error("Error loading camera icon.")
            } else {
                ImageUtils.setTextViewIcon(cameraIcon, actionIcon)
            }
            // Made visible even when the camera drawable failed to load.
            actionIcon.visibility = View.VISIBLE

            imagePreview = findViewById(R.id.image_preview)
            setAppBackground = true
        } else if (actionControl == null) {
            // Returns before buttonArea is assigned, so no style, click listener or alignment is
            // applied.
            CrashLogger.error("Somehow OneControl is neither Action nor PhotoSelect.")
            return
        } else {
            val icon = actionControl.icon
            // Covers both a null icon and one that cannot be displayed. Both fall back to a tinted
            // style.
            if (icon?.isDisplayable != true) {
                // Either no image set, or one is set that isn't displayable.
                setAppBackground = true
            } else {
                //  Defined Action Image
                actionIcon.visibility = View.VISIBLE

                val iconDrawable = ImageUtils.createControlDrawable(icon)
                if (iconDrawable == null) {
                    // No local drawable; load the icon from its resolved URL
                    val resolvedUrl = icon.getResolvedUrl(context, viewModel)
                    if (resolvedUrl != null) {
                        // The remote icon loads asynchronously, and nothing is set if the fetch
                        // returns null. setAppBackground stays false, so this icon is never
                        // tinted.
                        launch {
                            val loadedGlide = ImageLoader.fetchDrawableFromView(
                                this@AppButtonField,
                                resolvedUrl,
                                ImageUtils.placeholderSize
                            )
                            loadedGlide?.let {
                                ImageUtils.setTextViewIcon(
                                    it,
                                    actionIcon
                                )
                            }
                        }
                    }
                } else {
                    ImageUtils.setTextViewIcon(iconDrawable, actionIcon)
                    // A local drawable is tinted to match the button's text color.
                    setAppBackground = true
                }
            }
        }

        buttonArea = findViewById(R.id.app_button)

        // The action control's style is used first. Null and unrecognized styles fall through to
        // the outlined look.
        when (actionControl?.presetStyle ?: pictureControl?.presetStyle) {
            StyledControl.PresetStyle.Borderless -> {
                applyButtonStyle(
                    com.briribex.one.profile.models.R.drawable.button_borderless_background,
                    com.briribex.one.profile.models.R.color.button_borderless_font,
                    setAppBackground
                )
            }
            StyledControl.PresetStyle.Filled -> {
                applyButtonStyle(
                    com.briribex.one.profile.models.R.drawable.button_filled_background,
                    com.briribex.one.profile.models.R.color.button_filled_font,
                    setAppBackground
                )
            }
            else -> { // If it's OutlinedButton or some unexpected value, use outlined style
                applyButtonStyle(
                    com.briribex.one.profile.models.R.drawable.button_outlined_background,
                    com.briribex.one.profile.models.R.color.button_outlined_font,
                    setAppBackground
                )
            }
        }

        if (isPictureChooser) {
            // The context is cast to Activity to start image selection. The lambda shows the
            // preview, clears any previous bitmap and shows the spinner until the picture callback
            // delivers a result.
            buttonArea.setOnClickListener {
                val activity = context as Activity
                appFieldContainer?.requestImage(activity, this.getText().toString()) {
                    imagePreview.visibility = VISIBLE
                    (findCachedView(R.id.preview) as ImageView).setImageBitmap(null)
                    (findCachedView(R.id.preview_progress) as ProgressBar).visibility = VISIBLE
                }
            }
        } else if (actionControl != null) {
            buttonArea.setOnClickListener {
                // Permission is rechecked at tap time. The action runs in a coroutine, so the
                // click handler returns without waiting for it.
                if (isEnabledForUser) {
                    // Execute the action in a coroutine
                    launch {
                        actionsContext.executeAction(actionControl, viewModel)
                    }
                }
            }
        }

        // When neither control supplies an alignment, the layout's default alignment is kept.
        val alignment = actionControl?.alignment ?: pictureControl?.alignment
        if (alignment != null) {
            applyTextAlignment(alignment)
        }
    }

    /**
     * The first request for an id searches the hierarchy and stores the view, and later requests
     * return the stored one. The id must exist in the inflated layout, or the final non-null
     * assertion throws.
     */
    open fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view!!
    }
}
