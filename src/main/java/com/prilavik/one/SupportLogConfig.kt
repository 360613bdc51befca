/*
 * Implements LogSender.LogInfo with one value taken from tenant settings and one from app
 * resources. The tenant settings are resolved lazily from the receiver's DI container.
 */
package com.prilavik.one

import android.app.Application
import com.briribex.one.common.ITenantSettings
import com.briribex.one.common.LogSender
import com.briribex.one.profile.models.R
import com.prilavik.one.audio.services.ResourceIdResolver
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class SupportLogConfig(private val application: Application, private val receiver: NoArgBindingDI<Any>) : LogSender.LogInfo {
    private val tenantSettings: ITenantSettings by receiver.di.instance()

    /**
     * Returns null when startupData is null or its supportMail is null.
     */
    override fun getFileName(): String? = tenantSettings.startupData?.supportMail

    override fun getFilePath(): String {
        // Formats send_logs_subject with the app name string whose id ResourceIdResolver supplies.
        return application.getString(R.string.send_logs_subject, application.getString(ResourceIdResolver.getAppNameResId()))
    }

}
