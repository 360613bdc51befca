/*
 * Shows a link as a styled button with an icon and a label, and runs the control's action on tap.
 * onInitialize inflates the layout and binds the lateinit views, so it must run before onUpdate or
 * either accessibility method. onUpdate resolves the title and URL bindings, picks a file-type
 * icon, sets the icon gap and enables or disables the three views together before invoking the
 * completion callback.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.briribex.one.engine.controls.layout.BaseControl.Alignment
import com.briribex.one.engine.controls.layout.StyledControl.PresetStyle
import com.briribex.one.engine.controls.layout.LinkAction
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.dimens.ImageSizes
import com.prilavik.one.imagetools.ImageDrawable
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.utils.UiUtils
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
public class AppLinkField(
    context: Context,
    cloudApplication: MicroAppHost,
    appField: LinkAction,
    viewModel: ViewModelFields?,
    metricsId: Metrics.MetricsId,
    private val actionsContext: ActionExecutor
) : AppFieldLayout<LinkAction>(context, cloudApplication, appField, viewModel, metricsId), ButtonAreaProvider {
    private lateinit var linkIcon: TextView
    private lateinit var label: TextView
    override lateinit var buttonArea: RelativeLayout

    /**
     * Applies a background plus a color state list, so the label's text color can follow view
     * states such as enabled.
     */
    private fun applyButtonStyle(
        @DrawableRes backgroundRes: Int,
        @ColorRes textColorRes: Int
    ) {
        buttonArea.setBackgroundResource(backgroundRes)
        val stateList = ContextCompat.getColorStateList(context, textColorRes)
        label.setTextColor(stateList)
    }

    /**
     * Recomputed on every read by evaluating the control's text as a condition against the host
     * and view model.
     */
    private val isAvailable: Boolean
        get() = UiUtils.evaluateCondition(oneControl.text, cloudApplication, viewModel)

    override fun onUpdate() {
        // Read once at entry, so the callback invoked at the end is the one set when this update
        // began.
        val callback = completionCallback
        val textValue = BindingResolver.resolveBindings(viewModel, context, oneControl.title)
        label.text = textValue
        var url = oneControl.url
        // Icon depends on the linked file's extension
        var image = ImageDrawable.fromResource(R.drawable.ss_icon_attachment_16)
        // A null or blank URL, or one whose bindings resolve to null, keeps the attachment icon.
        if (!url.isNullOrBlank()) {
            url = BindingResolver.resolveBindings(viewModel, context, url)
            if (url != null) {
                // Plain substring tests in this order, so the first match wins: "report.docx"
                // contains ".doc" and gets the Word icon, and "a.pdf?f=b.xls" gets the PDF icon.
                if (url.contains(".pdf")) {
                    image = ImageDrawable.fromResource(R.drawable.ss_icon_pdf_16)
                } else if (url.contains(".doc")) {
                    image = ImageDrawable.fromResource(R.drawable.ss_icon_word_16)
                } else if (url.contains(".xls")) {
                    image = ImageDrawable.fromResource(R.drawable.ss_icon_excel_16)
                } else if (url.contains(".ppt")) {
                    image = ImageDrawable.fromResource(R.drawable.ss_icon_powerpoint_16)
                }
            }
        }
        image?.let { ImageUtils.setTextViewIcon(it, linkIcon) }

        // Gap between icon and label only when there is a label
        val layoutParams = linkIcon.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a null or empty label gives 0, so the icon has no trailing gap, while any
        // text gives ImageSizes.smallSize.
        val margin = if (textValue.isNullOrEmpty()) 0 else ImageSizes.smallSize
        // The layout params are reassigned only when the margin changes, since assigning them
        // requests a new layout pass.
        if (margin != layoutParams.rightMargin) {
            layoutParams.rightMargin = margin
            linkIcon.layoutParams = layoutParams
        }
        // Read into a local once so the icon, label and button all get the same result.
        val available = isAvailable
        linkIcon.isEnabled = available
        label.isEnabled = available
        buttonArea.isEnabled = available //Effektivt disable knappen

        invokeCallback(callback)
    }

    override fun updateContentDescription() {
        buttonArea.contentDescription = BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)
    }

    override fun setAccessibilityImportance(mode: Int) {
        // The icon is always excluded from accessibility, whatever mode is passed; only the label
        // and button follow the mode.
        linkIcon.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        label.importantForAccessibility = mode
        buttonArea.importantForAccessibility = mode
    }

    override fun onInitialize() {
        // Inflation must come before the lookups below, which search the views it adds to this
        // layout.
        inflate(context, R.layout.app_file_link, this)

        linkIcon = findViewById<TextView>(R.id.linkIcon).apply {
            visibility = VISIBLE
        }
        label = findViewById(R.id.linkLabel)
        buttonArea = findViewById(R.id.app_button)

        // A null preset and any preset other than Borderless or Filled both get the outlined
        // style.
        val ps = oneControl.presetStyle
        if (ps != null) {
            when (ps) {
                PresetStyle.Borderless -> applyButtonStyle(R.drawable.button_borderless_background, R.color.button_borderless_font)
                PresetStyle.Filled -> applyButtonStyle(R.drawable.button_filled_background, R.color.button_filled_font)
                else -> applyButtonStyle(R.drawable.button_outlined_background, R.color.button_outlined_font)
            }
        } else {
            applyButtonStyle(R.drawable.button_outlined_background, R.color.button_outlined_font)
        }
        // Each tap launches a coroutine that runs the control's action with the view model current
        // at that moment.
        buttonArea.setOnClickListener { launch { actionsContext.executeAction(oneControl, viewModel) } }
        // Any other alignment leaves the layout's gravity and text alignment unchanged.
        when (oneControl.alignment) {
            Alignment.Left -> {
                buttonArea.gravity = Gravity.START
                label.textAlignment = TEXT_ALIGNMENT_TEXT_START
            }
            Alignment.Right -> {
                buttonArea.gravity = Gravity.END
                label.textAlignment = TEXT_ALIGNMENT_TEXT_END
            }
            Alignment.Center -> {
                buttonArea.gravity = Gravity.CENTER
                label.textAlignment = TEXT_ALIGNMENT_CENTER
            }
            else -> {}
        }
    }
}
