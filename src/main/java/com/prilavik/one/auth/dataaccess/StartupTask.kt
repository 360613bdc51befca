/*
 * Loads startup data from the server, then checks whether the user's stored language needs an app
 * restart. StartupTask.refresh launches on Main in the shared ScopeProvider scope and calls
 * refreshStartupData. While the result isn't SUCCESS and the activity is alive, it suspends on a
 * Yes/No dialog whose listeners resume the coroutine. refreshStartupData posts the startup
 * request, feeds the response into AppStartupState and IUserData, then starts profile, cheers
 * locale and notification refreshes. When the loop ends, onStartup runs assureLanguage, which may
 * show a blocking dialog whose OK persists the language and restarts the app.
 */
package com.prilavik.one.auth.dataaccess

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.briribex.one.cheers.dataaccess.CheersRepository
import com.briribex.one.common.AppStartupState
import com.briribex.one.common.IUserData
import com.briribex.one.common.ResourceStatus
import com.briribex.one.common.ScopeProvider
import com.briribex.one.common.http.HttpService
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.VoidResult
import com.briribex.one.preferences.models.LanguageCode
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.profile.models.R
import com.briribex.one.utils.LocaleManager
import com.briribex.one.utils.localeInfo
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.AuthStateMachine.Step
import com.prilavik.one.notificationcenter.NotificationCenterService
import com.prilavik.one.profile.repository.ProfileRepository
import com.prilavik.one.base2.BaseActivity.NoAuthGuard
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * Called by refresh once its retry loop ends, whatever the final status was.
 */
internal fun onStartup(activity: Activity, kodein: DI) {
    assureLanguage(activity, kodein)
}

private fun assureLanguage(activity: Activity, kodein: DI) {
    // Skipped for activities marked NoAuthGuard and while the auth flow sits at the AuthV3Token
    // step, so neither gets a restart prompt.
    if (activity !is NoAuthGuard && AuthStateMachine.currentStep != Step.AuthV3Token) {
        val isLanguageToggleEnabled = LocaleManager.isLanguageToggleEnabled(activity)
        val userData: IUserData by kodein.instance()
        val language = userData.languageCode
        // The stored code counts only when the toggle is enabled; otherwise it stays null and no
        // dialog is shown.
        val languageCode = if (language != null && isLanguageToggleEnabled) language else null
        if (isLanguageToggleEnabled &&
                languageCode != null &&
                LocaleManager.isLanguageChanged(activity, LanguageCode.parse(languageCode).localCode)) {
            // Not cancelable, so the only way out is OK, which restarts the app in the stored
            // language.
            AlertDialog.Builder(activity)
                    .setMessage(R.string.AppRestartLanguageChangeMessage)
                    .setCancelable(false)
                    .setPositiveButton(R.string.Ok, LanguageChangeListener(kodein, activity, languageCode))
                    .create()
                    .show()
        }
    }
}

object StartupTask {
fun refresh(tenantSettings: AppStartupState, context: Activity) {
    val di by closestDI(context)
    val scopes: ScopeProvider by di.instance()
    scopes.scope.launch(Dispatchers.Main) {
        var result = refreshStartupData(di, false)
        // The activity checks keep dialogs off a dead window; for example, ERROR followed by
        // TIMEOUT shows two prompts, the second titled with the timeout message.
        while (result != ResourceStatus.SUCCESS && !context.isDestroyed && !context.isFinishing) {
            // Had some error, empty state or timeout, lets allow to retry.
            val retry = suspendCoroutine<Boolean> { continuation ->
                AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle(if (result == ResourceStatus.TIMEOUT) R.string.Error_StartupTimeout_Message else R.string.StartupData_Error)
                        .setMessage(R.string.DoYouWantToRetry)
                        .setPositiveButton(R.string.Yes, RetryYesListener(continuation))
                        .setNegativeButton(R.string.No, RetryNoListener(continuation))
                        .create()
                        .show()
            }
            // Declining keeps the last failure as the result, and onStartup still runs after the
            // loop.
            if (!retry) {
                break
            }
            result = refreshStartupData(di, false)
        }
        onStartup(context, di)
    }
}
}

/**
 * Resumes the suspended retry with true; since the dialog can't be cancelled, a button press is
 * the only thing that lets the loop continue.
 */
private class RetryYesListener(val continuation: Continuation<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        continuation.resume(true)
    }
}

/**
 * Resumes with false, which makes the loop break.
 */
private class RetryNoListener(val continuation: Continuation<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        continuation.resume(false)
    }
}

/**
 * Runs on Main. The refresh() loop passes false; `fresh` is forwarded as silentOnTimeout.
 */
suspend fun refreshStartupData(kodein: DI, fresh: Boolean = true): ResourceStatus = withContext(Dispatchers.Main) {
    val httpHelper: HttpService by kodein.instance()

    val deviceType = 1
    val result = httpHelper.post("app/startup/?deviceType=$deviceType&language=${localeInfo.language}", silentOnTimeout = fresh)

    // The response type decides the status: VoidResult maps to TIMEOUT, a JSON object to SUCCESS
    // after processing, and anything else to ERROR.
    when (result) {
        is VoidResult -> ResourceStatus.TIMEOUT
        is JsonObjectResult -> {
            // UserInfo is removed from the payload before processData sees it; a missing or
            // non-object value makes this cast throw.
            val userInfo = result.data.remove("UserInfo") as JSONObject
            val tenantSettings: AppStartupState by kodein.instance()
            tenantSettings.processData(result.data)
            val userData: IUserData by kodein.instance()
            // Applied before getProfile, which reads userData.oneUserId.
            userData.setUserInfo(userInfo)

            val scopes: ScopeProvider by kodein.instance()
            val profileRepository: ProfileRepository by kodein.instance()
            profileRepository.getProfile(userData.oneUserId, ProfileType.USER, scopes.scope)

            // isReady is read after processData, so the cheers locale is fetched only when this
            // response left the settings ready.
            if (tenantSettings.isReady) {
                val cheersRepository: CheersRepository by kodein.instance()
                cheersRepository.getLocale(scopes.scope)
            }
            val notificationCenterService: NotificationCenterService by kodein.instance()
            notificationCenterService.refresh()

            ResourceStatus.SUCCESS
        }
        else -> ResourceStatus.ERROR
    }
}

private class LanguageChangeListener(private val kodein: DI,
                                     private val activity: Activity,
                                     private val language: String) : DialogInterface.OnClickListener {

    /**
     * Persisting the language and restarting run in a coroutine on the shared scope, on Main.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val scopes by kodein.instance<ScopeProvider>()
        scopes.scope.launch(Dispatchers.Main) {
            LocaleManager.persistLanguageAndRestartApp(activity, language)
        }
    }
}
