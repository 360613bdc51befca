/*
 * Holds one tenant's startup configuration as a process-wide singleton and exposes its fields both
 * as plain getters and as LiveData streams. At creation it reads the JSON saved in preferences and
 * passes it to processData, which is the single entry point for new data. processData publishes
 * the data, copies values into the token store and the three preference toggles, saves the raw
 * JSON, and then notifies the auth state machine. Every change to the in-memory value goes through
 * setStartupData, which runs cache, PIN and feedback-timestamp side effects before observers are
 * told.
 */
package com.prilavik.one.features

import android.graphics.Color
import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.briribex.one.androidext.toOnOffString
import com.briribex.one.common.AppStartupState
import com.briribex.one.common.Logger
import com.briribex.one.common.TimestampStore
import com.briribex.one.common.models.AppStyle
import com.briribex.one.common.models.ApprovedDomains
import com.briribex.one.common.models.StartupData
import com.briribex.one.common.preference.PreferenceHolder
import com.briribex.one.common.preference.PreferenceState
import com.prilavik.one.PrilavikOne
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.location.cache.CacheDatabase
import com.prilavik.one.utils.SecurePreferences
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.instance
import java.time.Instant
import java.time.temporal.ChronoUnit

object StartupDataManager: PreferenceHolder, AppStartupState {
    /**
     * The manager object itself, for callers that reach it as StartupDataManager.instance.
     */
    val instance: StartupDataManager get() = this

    /**
     * Resolved lazily from the application instance, so localSettings and logger are looked up
     * only when first used.
     */
    private val di : DI by closestDI(PrilavikOne.instance)
    private val localSettings : TimestampStore by di.instance()
    private val logger : Logger by di.instance()
    private val preferences = SecurePreferences.migratingPreferences
    /**
     * The plain getters read currentData directly, while observers read mutableStartupData;
     * setStartupData is the only place that writes either one, so the two stay in step.
     */
    private var currentData : StartupData? = null
    private val mutableStartupData = MutableLiveData<StartupData?>()

    override val startupData get() = currentData
    override val baseUri get() = startupData?.zendeskProxyBaseUrl?.let { Uri.parse(it) }
    override val token get() = startupData?.serverVersion
    override val versionCode get() = startupData?.briribexAccountId
    /**
     * Joins the feature flags with " / " into one summary string, and returns an empty string when
     * no data is loaded.
     */
    override val deviceId : String get() {
        val data = startupData ?: return ""
        return "search = ${data.enableSearch.toOnOffString()} / " +
                "chat = ${data.enableChat.toOnOffString()} / " +
                "chat attachments = ${data.enableChatAttachments.toOnOffString()} / " +
                "offline = ${data.offlineClientSupport.toOnOffString()} / " +
                "pin lock = ${(data.pinLockSupport?.enabled == true).toOnOffString()} / " +
                "persist images = ${data.enablePersistImages.toOnOffString()} / " +
                "terms of use = ${data.requireTerms.toOnOffString()} / " +
                "points = ${data.enablePoints.toOnOffString()} / " +
                "badges = ${data.enableBadges.toOnOffString()}"
    }

    val oneAuthTenantId get() = startupData?.oneAuthTenantId
    val userStoreId get() = startupData?.userStoreId
    val companyId get() = startupData?.companyId
    val employerId get() = startupData?.employerId
    val isOfflineClientSupport get() = startupData?.offlineClientSupport == true
    val isPersistImagesEnabled get() = startupData?.enablePersistImages == true
    val isPinLockEnabled get() = startupData?.pinLockSupport?.enabled == true
    val isTermsRequired get() = startupData?.requireTerms == true
    val isBadgesEnabled get() = startupData?.enableBadges == true
    val isPointsEnabled get() = startupData?.enablePoints == true
    /**
     * Every LiveData derived from this stream emits only when the new StartupData is not equal to
     * the previous one.
     */
    private val startupDataLive = mutableStartupData.distinctUntilChanged()
    val supportMail : LiveData<String?> = startupDataLive.map { it?.supportMail }
    override val isReady : Boolean get() = startupData?.enableCheers == true
    val searchEnabled : LiveData<Boolean> = startupDataLive.map { it?.enableSearch == true }
    /**
     * Chat counts as enabled only when the flag is true and the chat tab is not marked hidden, so
     * missing data yields false.
     */
    val chatEnabled : LiveData<Boolean> = startupDataLive.map {
        val hidden = it?.appStyle?.tabSettings?.chat?.hidden == true
        !hidden && it?.enableChat == true
    }
    val chatCreationEnabled : LiveData<Boolean> = startupDataLive.map { it?.enableChatCreation == true }
    val chatAttachmentsEnabled : LiveData<Boolean> = startupDataLive.map { it?.enableChatAttachments == true }
    val reportAbuseEmail : LiveData<String?> = startupDataLive.map { it?.reportAbuseEmail }

    private val userFeedbackToggle = PreferenceState()
    private val userFeedbackEnabled : LiveData<Boolean> = userFeedbackToggle.enabled

    private val myActivitiesToggle = PreferenceState()
    val myActivitiesEnabled : LiveData<Boolean> = myActivitiesToggle.enabled

    private val zenDeskToggle = PreferenceState()
    override val zenDeskEnabled : LiveData<Boolean> = zenDeskToggle.enabled

    val approvedDomains : LiveData<ApprovedDomains?> = startupDataLive.map { it?.approvedDomains }
    private val appStyle : LiveData<AppStyle?> = startupDataLive.map { it?.appStyle }
    val tabSettings = appStyle.map { it?.tabSettings }
    val companyLogo : LiveData<String?> = appStyle.map {
        // The companyLogo2 field takes precedence, and companyLogo is used only when companyLogo2
        // is null.
        it?.companyLogo2 ?: it?.companyLogo
    }
    private val hasCompanyLogo : LiveData<Boolean> = appStyle.map {
        it?.companyLogo2 != null
    }
    val primaryColor : LiveData<Int> = appStyle.map {
        // Falls back to black when there is no data or no primary colour string.
        it?.primaryColor?.toColorInt() ?: Color.BLACK
    }
    /**
     * Derived from primaryColor rather than from appStyle, so it changes whenever the primary
     * colour does.
     */
    val darkPrimaryColor : LiveData<Int> = primaryColor.map { it.darkenColor() }
    val tintColor : LiveData<Int> = appStyle.map {
        it?.tintColor?.toColorInt() ?: Color.BLACK
    }

    /**
     * True whenever companyLogo2 is absent, and that includes the case where no startup data is
     * loaded.
     */
    override val isLoaded = hasCompanyLogo.map { !it }

    /**
     * Runs once on first access: it reads the saved JSON, removes the last-refresh key, and then
     * parses. processData also rewrites the stored JSON and notifies AuthStateMachine during this
     * step.
     */
    init {
        val serialized = preferences.getString("com.prilavik.one.PREF_KEY_STARTUP_DATA", null)
        preferences.edit {
            remove("com.prilavik.one.PREF_KEY_STARTUP_LAST_REFRESH")
        }
        serialized?.let {
            try {
                processData(JSONObject(it))
            } catch (e : JSONException) {
                // Passing false removes only the stored string; the in-memory data and the toggles
                // are left as they were.
                clearData(false)
                logger.error("Persisted startup data was corrupted.", e, "TenantSettings")
            }
        }
    }

    /**
     * The first, second and third slots map to the user-feedback, ZenDesk and my-activities
     * toggles, in that order.
     */
    override val first: PreferenceState
        get() = userFeedbackToggle

    override val second: PreferenceState
        get() = zenDeskToggle

    override val third: PreferenceState
        get() = myActivitiesToggle

    fun reset() {
        clearData(true)
    }

    override fun resetAll() {
        super.resetAll()
    }

    /**
     * Does nothing when no data is loaded or terms are already accepted. The change lives in
     * memory only, because the saved JSON is not rewritten and the next init restores requireTerms
     * from it.
     */
    fun acceptTerms() {
        when (val data = startupData) {
            null -> return
            else -> {
                if (data.requireTerms) {
                    setStartupData(data.copy(requireTerms = false))
                }
            }
        }
    }

    /**
     * setStartupData runs first so that the getters used below read the new data. The toggles
     * receive nullable values through setOptional, and the auth state machine is notified last,
     * after the JSON has been saved.
     */
    override fun processData(json: JSONObject) {
        setStartupData(StartupData.create(json.toString(), di.direct))
        // When programDetails is null it stays null; otherwise only injectUserID is replaced.
        SecurityTokenStore.programDetails = SecurityTokenStore.programDetails?.copy(
            injectUserID = startupData?.injectUserId
        )
        zenDeskToggle.setOptional(startupData?.enableZenDeskSupportWidget)
        myActivitiesToggle.setOptional(startupData?.enableMyActivities)
        userFeedbackToggle.setOptional(startupData?.enableUserFeedbackComponent)
        saveToPreferences(json)
        AuthStateMachine.onStartupDataUpdated()
    }

    private fun saveToPreferences(json: JSONObject) {
        preferences.edit {
            putString("com.prilavik.one.PREF_KEY_STARTUP_DATA", json.toString())
        }
    }

    /**
     * When clearResetable is true it also clears the in-memory data and resets the preference
     * toggles through resetAll, and in every case it removes the saved JSON.
     */
    private fun clearData(clearResetable: Boolean) {
        if (clearResetable) {
            setStartupData(null)
            resetAll()
        }
        preferences.edit {
            remove("com.prilavik.one.PREF_KEY_STARTUP_DATA")
        }
    }

    private fun setStartupData(data : StartupData?) {
        // The cache is recreated only on a change from true to false; setting null data, or
        // starting with no previous data, does not trigger it.
        if (currentData?.offlineClientSupport == true && data?.offlineClientSupport == false) {
            CacheDatabase.getInstance().recreate()
        }
        // The stored PIN and fingerprint flag are removed whenever the new data lacks enabled pin
        // lock, and null data counts as lacking it.
        if (data?.pinLockSupport?.enabled != true) {
            SecurePreferences.edit {
                remove("com.prilavik.one.PREF_KEY_PIN")
                remove("com.prilavik.one.PREF_KEY_FINGERPRINT_ENABLED")
            }
        }

        // Clears the stored instant when feedback gets disabled, or sets it a week ahead when first enabled
        data?.enableUserFeedbackComponent?.let {
            val startTime = localSettings.timestamp
            // If the component is disabled, any stored instant except Instant.MIN is cleared. If
            // it is enabled and nothing is stored, the timestamp becomes now plus 7 days, for
            // example day 0 gives day 7. An existing timestamp is kept.
            when {
                !it && startTime != null && startTime != Instant.MIN -> {
                    localSettings.timestamp = null
                }
                it && startTime == null -> {
                    localSettings.timestamp = Instant.now().plus(7, ChronoUnit.DAYS)
                }
            }
        }

        // The data is published only after the side effects above, and setting LiveData.value must
        // happen on the main thread.
        currentData = data
        mutableStartupData.value = data
    }

    /**
     * Scales HSV brightness by 0.8 and leaves hue and saturation unchanged, so a value of 1.0
     * becomes 0.8 and 0.5 becomes 0.4.
     */
    private fun Int.darkenColor(): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(this, hsv)
        hsv[2] *= 0.8f
        return Color.HSVToColor(hsv)
    }
}
