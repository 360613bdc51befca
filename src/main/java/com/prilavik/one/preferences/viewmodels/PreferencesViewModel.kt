/*
 * Backs a preferences screen by exposing push notification state, per-category notification
 * toggles, the backend systems list and support and feature flags as LiveData. The category
 * settings are read synchronously from the injected settings object during construction. The
 * toggle methods write on a background scope and then post the re-read value, so observers see
 * what was stored. The UI and background scopes share one parent Job.
 */
package com.prilavik.one.preferences.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.briribex.one.common.IPushNotificationUtils
import com.briribex.one.common.PushNotificationSettings
import com.briribex.one.utils.LocaleManager
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.backend.BackendSystem
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.utils.AppIconManager
import com.prilavik.one.utils.SystemsDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

class PreferencesViewModel(application: Application) : AndroidViewModel(application), DIAware {

    override val di: DI by closestDI()

    /**
     * Both are resolved lazily through Kodein, but pushNotificationUtils is touched during
     * construction at pushEnabled, so the DI container must already be reachable then.
     */
    private val pushNotificationUtils: IPushNotificationUtils by instance()
    private val pushNotificationSettings: PushNotificationSettings by instance()

    val settingsHelper = AppIconManager

    val pushAllowed = MutableLiveData(false)
    val permissionState = MutableLiveData(false)

    /**
     * Properties initialise in source order, so this block runs before pushEnabled and later
     * fields exist. The two values are read once here and never refreshed by this class.
     */
    init {
        permissionState.value = settingsHelper.hasEmployerPackageSuffix()
        pushAllowed.value = settingsHelper.isLauncherIconEnabled(application)
    }

    val pushEnabled = pushNotificationUtils.isPushEnabled
    val enabledFromApp = LocaleManager.isLanguageToggleEnabled(application)
    /**
     * A MediatorLiveData only observes its sources while it has an active observer, so this mirror
     * stays unset until the UI observes it.
     */
    val combinedPushEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().also { merger ->
        merger.addSource(pushEnabled) { result ->
            merger.value = result
        }
    }
    /**
     * Emits true only when both chatEnabled and pushEnabled are true. For example, chat true with
     * push still null gives false.
     */
    val notificationsCombined: LiveData<Boolean> = MediatorLiveData<Boolean>().also { combined ->
        with(StartupDataManager) {
            // Runs on chatEnabled changes and reads pushEnabled's current value. The pushEnabled
            // source below is the mirror image, so either change recomputes the result.
            val combine: (Boolean?) -> Unit = {
                combined.value = it == true && pushEnabled.value == true
            }
            combined.addSource(chatEnabled, combine)
            combined.addSource(pushEnabled) {
                combined.value = it == true && chatEnabled.value == true
            }
        }
    }

    val pushStatus: LiveData<Boolean> = MediatorLiveData<Boolean>().also { merger ->
        merger.addSource(pushEnabled) { result ->
            merger.value = result
        }
    }

    /**
     * A null flag maps to false here, which makes tenantInactive true.
     */
    val tenantActive: LiveData<Boolean> = Transformations.map(
            StartupDataManager.zenDeskEnabled) { i -> i == true
    }
    val tenantInactive: LiveData<Boolean> = Transformations.map(tenantActive) { i -> i != true }

    private val _commentOnMyCardSetting = MutableLiveData<Boolean>().apply {
        value = pushNotificationSettings.isCommentOnMyCardEnabled()
    }
    val commentOnMyCardSetting: LiveData<Boolean>
        get() = _commentOnMyCardSetting

    private val _chatMessageSetting = MutableLiveData<Boolean>().apply {
        value = pushNotificationSettings.isChatMessageEnabled()
    }
    val chatMessageSetting: LiveData<Boolean>
        get() = _chatMessageSetting

    private val _mentionSetting = MutableLiveData<Boolean>().apply {
        value = pushNotificationSettings.isMentionEnabled()
    }
    val mentionSetting: LiveData<Boolean>
        get() = _mentionSetting

    /**
     * Because both scopes share this parent, cancelling it stops UI and background work together.
     */
    private val job = Job()
    val uiScope = CoroutineScope(Dispatchers.Main + job)
    private val backgroundScope = CoroutineScope(Dispatchers.Default + job)

    private val _systems = MutableLiveData<List<BackendSystem>>()
    val systems: LiveData<List<BackendSystem>>
        get() = _systems
    /**
     * A null list counts as 0. Nothing is emitted until _systems receives its first value.
     */
    val systemCount = Transformations.map(_systems) { it?.size ?: 0 }

    val loadingState = MutableLiveData<Boolean>()

    val supportLink = StartupDataManager.supportMail
    /**
     * Is false for a null, empty or whitespace-only address.
     */
    val supportAvailable = Transformations.map(supportLink) { !it.isNullOrBlank() }

    val isCompactLayout = SecurityTokenStore.isChangePasswordAllowed
    val isFeatureEnabled = StartupDataManager.isPinLockEnabled

    fun refreshPushSettings() {
        // Only the settings object is refreshed here. The three category LiveData are not re-read
        // afterwards.
        backgroundScope.launch {
            pushNotificationSettings.refresh()
        }
    }

    /**
     * Returns the Job so callers can wait on or cancel the load. If loadSystems returns false, the
     * previous list stays.
     */
    fun refreshSystems(): Job {
        return uiScope.launch {
            if (SystemsDelegate.loadSystems()) {
                _systems.value = SystemsDelegate.copySystems()
            }
        }
    }

    fun toggleChatMessage(enabled: Boolean) {
        backgroundScope.launch {
            pushNotificationSettings.toggleChatMessage(enabled)
            // postValue is needed off the main thread. Re-reading the setting, rather than echoing
            // enabled, reflects what was actually stored.
            _chatMessageSetting.postValue(pushNotificationSettings.isChatMessageEnabled())
        }
    }

    fun toggleCommentOnMyCard(enabled: Boolean) {
        backgroundScope.launch {
            pushNotificationSettings.toggleCommentOnMyCard(enabled)
            _commentOnMyCardSetting.postValue(pushNotificationSettings.isCommentOnMyCardEnabled())
        }
    }

    fun toggleMention(enabled: Boolean) {
        backgroundScope.launch {

            pushNotificationSettings.toggleMention(enabled)
            _mentionSetting.postValue(pushNotificationSettings.isMentionEnabled())
        }
    }

    fun togglePush(enabled: Boolean) {
        // This skips redundant writes. A null pushEnabled differs from both true and false, so the
        // call still goes through.
        if (enabled != pushEnabled.value) {
            uiScope.launch {
                pushNotificationUtils.setEnabled(enabled)
            }
        }
    }
}
