/*
 * Holds the values behind an app settings screen: four feature-flag states, crash-reporting state
 * and the last sync time. The settings objects are resolved from the Kodein container found
 * through closestDI. Two of them are already read while the class initialises, to fill
 * initialCrashReportingEnabled and lastSyncTime. Crash-reporting state is kept twice, as
 * observable LiveData and as a plain flag, and setCrashReporting writes both. The sync time is
 * likewise mirrored between LiveData and local settings.
 */
package com.prilavik.one.preferences.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.briribex.one.activities.dataaccess.models.ActivityConfiguration
import com.briribex.one.common.IDeveloperSettings
import com.briribex.one.common.ILocalSettings
import com.briribex.one.common.preference.PreferenceState
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.prilavik.one.base.TelemetryCrashListener
import com.prilavik.one.features.StartupDataManager

import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

import java.time.Instant

class AppSettingsViewModel(app: Application) : AndroidViewModel(app), DIAware {
    override val di by closestDI()

    /**
     * hasValue, present and enabled are read from the PreferenceState once, when the wrapper is
     * built. They do not follow later changes made through applyToggle or applyToggleValue.
     */
    class FeatureToggleWrapper(private val featureToggle: PreferenceState) {
        val hasValue = featureToggle.hasValue
        val present = featureToggle.present
        val enabled = featureToggle.enabled

        // true delegates to toggle() and false to resetFlag(); to write an explicit value, use
        // applyToggleValue.
        fun applyToggle(value: Boolean) {
            if (value)
                featureToggle.toggle()
            else
                featureToggle.resetFlag()
        }

        fun applyToggleValue(value: Boolean) {
            featureToggle.setFlag(value)
        }
    }

    private val developerSettings: IDeveloperSettings by instance()
    private val localSettings: ILocalSettings by instance()

    // primary features group
    val featuresPrimary = FeatureToggleWrapper(StartupDataManager.first)
    // secondary features group
    val featuresSecondary = FeatureToggleWrapper(StartupDataManager.second)
    // tertiary features group
    val featuresTertiary = FeatureToggleWrapper(StartupDataManager.third)
    // activities features
    val activityFeatures = FeatureToggleWrapper(ActivityConfiguration.featureToggle)

    // crash reporting state
    private var crashReportingEnabled = false
    /**
     * Filled asynchronously from Crashes.isEnabled(), so observers see no value until that future
     * completes.
     */
    private val crashReportingStateI = MutableLiveData<Boolean>().apply {
        Crashes.isEnabled().thenAccept { value = it }
    }
    val crashReportingState: LiveData<Boolean> get() = crashReportingStateI
    /**
     * Read once at construction, so later calls to setDeveloperFeature do not change it.
     */
    private val initialCrashReportingEnabled = developerSettings.isVisible

    // local app settings
    val lastSyncTime = MutableLiveData<Instant>(localSettings.timestamp)

    fun isCrashReportingEnabled() = crashReportingEnabled

    fun isInitialCrashReportingEnabled() = initialCrashReportingEnabled

    fun setCrashReporting(enabled: Boolean) {
        // If the SDK is not yet configured, enabling installs the crash listener before
        // AppCenter.start so it is in place when Crashes starts. In every other case only the
        // Crashes module's enabled flag is changed.
        if (enabled && !AppCenter.isConfigured()) {
            val di by closestDI()
            Crashes.setListener(TelemetryCrashListener(di))
            AppCenter.start(
                getApplication<Application>(),
                "<APP_CENTER_APP_SECRET>",
                Analytics::class.java, Crashes::class.java
            )
        } else {
            Crashes.setEnabled(enabled)
        }

        // Both are written together so that observers of crashReportingState and callers of
        // isCrashReportingEnabled agree.
        crashReportingStateI.value = enabled
        crashReportingEnabled = enabled
    }

    fun setDeveloperFeature(enabled: Boolean) {
        developerSettings.isVisible = enabled
    }

    /**
     * The same Instant goes to the LiveData and to local settings, so the shown time and the
     * stored time match.
     */
    fun updateLastSyncTime() {
        val now = Instant.now()
        lastSyncTime.value = now
        localSettings.timestamp = now
    }
}
