/*
 * Sends named events with string properties to App Center Analytics, taking developer settings and
 * a logger from the injected Kodein container.
 */
package com.prilavik.one.telemetry

import com.briribex.one.common.IDeveloperSettings
import com.briribex.one.common.IOneLogger
import com.briribex.one.shared.telemetry.AnalyticsClient
import com.microsoft.appcenter.analytics.Analytics
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

class AnalyticsTracker(override val di: DI) : AnalyticsClient, DIAware {
    private val developerSettings: IDeveloperSettings by instance()
    private val logger: IOneLogger by instance()

    override fun logEvent(name: String, properties: Map<String, String>) {
        // The log line appears only when developer settings are visible, but the event is sent to
        // Analytics either way.
        if (developerSettings.isVisible) logger.info(
            "[event] name = '$name', properties: '$properties'"
        )
        Analytics.trackEvent(
            name,
            properties
        )
    }
}
