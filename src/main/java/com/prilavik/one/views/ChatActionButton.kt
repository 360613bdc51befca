/*
 * Adds a chat-availability check to the standard button: while StartupDataManager reports chat
 * disabled, the button shows a fixed message and is not enabled; otherwise both the text and the
 * enabled state come from AppButtonField.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import com.briribex.one.common.models.StartupData
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.features.StartupDataManager

@SuppressLint("ViewConstructor")
/**
 * Overrides the AppButtonField class to incorporate specific behavior for the chat button
 */
class ChatActionButton(
        context: Context,
        cloudApplication: MicroAppHost,
        oneControl: BaseControl,
        viewModel: ViewModelFields?,
        metricsId: Metrics.MetricsId,
        holder: FullScreenHost? = null,
        actionsContext: ActionExecutor
) : AppButtonField(context, cloudApplication, oneControl, viewModel, metricsId, holder, actionsContext) {

    /**
     * Returns a suitable message for when Chat is not enabled
     */
    override fun getButtonText(): String? {
        val startupData: StartupData? = StartupDataManager.startupData
        // Missing startup data and a null flag both count as chat disabled.
        val isChatEnabled = (startupData?.enableChat ?: false)

        if (!isChatEnabled) {
            return context.getString(R.string.Chat_IsNotEnabled)
        }

        return super.getButtonText()
    }

    /**
     * Returns false when Chat is not enabled for the user
     */
    override val isEnabledForUser: Boolean get() {
        // The getter reads startup data on every access rather than caching it, so the result
        // follows whatever StartupDataManager holds at that moment.
        val startupData: StartupData? = StartupDataManager.startupData
        val isChatEnabled = (startupData?.enableChat ?: false)
        if (!isChatEnabled) {
            return false
        }

        return super.isEnabledForUser
    }
}
