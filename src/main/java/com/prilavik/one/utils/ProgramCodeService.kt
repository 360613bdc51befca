/*
 * Turns a program code into ProgramDetails over HTTP, keeps the last result in memory, and holds a
 * company list that can be searched. resolveCode returns cached details when the same code is
 * requested again. Otherwise, for a forced refresh, it swaps in the first company code that
 * contains the typed text, then calls fetchCode. fetchCode queries the authConfig endpoint and
 * falls back to the branding endpoint on a 404 or a comms-only auth type. Successful results pass
 * through cacheAndNotify, which persists them only when forceRefresh is false. Every outcome is
 * reported through the optional ResolveCallback.
 */
package com.prilavik.one.utils

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.briribex.one.common.auth.models.CompanyProgramCodeMapItem
import com.briribex.one.common.auth.models.ProgramDetails
import com.briribex.one.common.http.HttpService.ApiVersion
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct

/**
 * Utility to resolve and manage ProgramCode
 */
class ProgramCodeService(override val di: DI) : ProgramCodeProvider, DIAware {

    /**
     * A SupervisorJob means one failed child coroutine does not cancel the scope. The scope is
     * used only to relaunch resolveCode from the failure alert's Retry action.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Marker job for the latest resolveCode call, completed when that call finishes; a later
     * forced refresh may join it.
     */
    private var activeJob: Job? = null

    /**
     * Code whose details sit in cachedDetails; only cacheAndNotify sets it.
     */
    private var lastCode: String? = null
    /**
     * Keeps track of what code has been resolved already
     */
    private var resolvedCode = ""
    /**
     * Holds the most recently requested raw code; while it is empty, a forced refresh never waits
     * on activeJob.
     */
    private var requestedCode = ""
    private var cachedDetails: ProgramDetails? = null
    override val companyList = MutableLiveData<List<CompanyProgramCodeMapItem>>()

    override suspend fun resolveCode(code: String, callback: ResolveCallback?, forceRefresh: Boolean): ProgramDetails? {
        // A forced refresh whose text is a substring of the last resolved code waits for the
        // earlier call to finish. For example, "ab" after "XABY" was resolved waits, so that call
        // can fill the cache first.
        if (forceRefresh && requestedCode.isNotEmpty()) {
            if (resolvedCode.contains(code)) {
                activeJob?.join()
            }
        }
        val current = Job()
        activeJob = current
        // A repeated non-forced code skips the network, but it still saves the details again and
        // calls onSuccess.
        if (!forceRefresh && code == lastCode) {
            cachedDetails?.let { details ->
                cacheAndNotify(callback, code, details, forceRefresh)
                current.complete()
                return details
            }
        }
        try {
            requestedCode = code
            resolvedCode = code
            // For searches, look up the full claimed code in the company list
            if (forceRefresh) {
                // Compare codes to prevent waiting on fetchCode
                if (lastCode == code) {
                    // A forced search for the cached code returns the cached details without
                    // notifying the callback.
                    return cachedDetails
                }
                // Both the company code and the typed text are lowercased. For example, "ab"
                // and "AB" both match "XABY".
                val matches = companyList.value?.filter { it.code?.toLowerCase(Locale.US)?.contains(code.toLowerCase(Locale.US)) == true }
                // The first match in list order wins. With companies "XABY" then "ABC", query "ab"
                // fetches "XABY". With no match, the typed code is fetched as is.
                if (!matches.isNullOrEmpty()) {
                    matches[0].code?.let {
                        resolvedCode = it
                    }
                }
            }
            // The fetched code, not the typed one, becomes lastCode on success.
            return fetchCode(resolvedCode, callback, forceRefresh)
        } catch (ex: CancellationException) {
            // canceled
        } catch (ex: InterruptedException) {
            // interrupted
        } finally {
            // Completes the marker on every exit, so a caller joined at activeJob is never left
            // waiting.
            current.complete()
        }
        // Reached only after cancellation or interruption.
        return null
    }

    private fun showFailure(callback: ResolveCallback?, code: String, forceRefresh: Boolean) {
        if (!forceRefresh) {
            // Only non-forced calls show the alert; Retry resolves the same code again with the
            // same callback.
            MessageDispatcher.showAlertResources(
                    titleRes = R.string.Error,
                    messageRes = R.string.GenericError_SomethingWentWrongTryAgain,
                    positiveTextRes = R.string.Retry,
                    negativeTextRes = R.string.Cancel,
                    dismissAction = { },
                    positiveAction = {
                        scope.launch {
                            resolveCode(code, callback, forceRefresh)
                        }
                    })
        }
        // The callback is told at once, before the user answers the alert.
        callback?.onFailure(forceRefresh)
    }

    private fun notifyLoading(callback: ResolveCallback?, forceRefresh: Boolean) {
        callback?.onLoading(forceRefresh)
    }

    private fun cacheAndNotify(callback: ResolveCallback?, code: String, details: ProgramDetails, forceRefresh: Boolean) {
        // Forced refreshes update only the in-memory cache, never the stored program code or
        // details.
        if (!forceRefresh) {
            SecurityTokenStore.saveProgramCode(code)
            SecurityTokenStore.programDetails = details
        }
        lastCode = code
        cachedDetails = details
        callback?.onSuccess(forceRefresh)
    }

    private suspend fun fetchCode(code: String, callback: ResolveCallback?, forceRefresh: Boolean, isFallback: Boolean = false): ProgramDetails? {
        val url = when (isFallback) {
            true -> "branding/$code"
            false -> "tenant/authConfig/byProgramCode?app=oneMobileClient&programCode=$code"
        }
        val apiVersion = when (isFallback) {
            true -> ApiVersion.NEW
            else -> ApiVersion.V2
        }
        // Both endpoints are called without authentication.
        val result = HttpHelper.get(url, apiVersion, authenticated = false)

        // A 404 from authConfig retries once on the branding endpoint, which reports through the
        // callback. This call returns the fallback result.
        if (result.response?.code == 404) {
            if (!isFallback) {
                CrashLogger.instance.info("Received a 404 error for the branding call, falling back to legacy branding API.")
                return fetchCode(code, callback, forceRefresh, true)
            } else {
                // A second 404, from the branding endpoint, reports onLoading rather than
                // onFailure.
                notifyLoading(callback, forceRefresh)
            }
            return null
        } else if (result.response?.code != 200) {
            showFailure(callback, code, forceRefresh)
            return null
        }

        val response = result.data.toString()
        val details = ProgramDetails.fromJson(response, di)

        // A body that does not parse into ProgramDetails counts as a failure.
        if (details == null) {
            showFailure(callback, code, forceRefresh)
            return null
        }

        var modDetails: ProgramDetails = details
        if (!isFallback) {
            // A comms-only auth type also switches to the branding endpoint, and this call returns
            // the fallback result.
            if (AuthStateMachine.isCommsOnly()) {
                CrashLogger.instance.info("The authType is comms from the branding call, falling back to legacy branding API.")
                return fetchCode(code, callback, forceRefresh, true)
            }

            // loginUrl takes authUrl for auth v1 or v2, and authV3Url otherwise. Details from the
            // branding endpoint are cached unchanged.
            modDetails = details.copy(
                loginUrl = details.let {
                    if (AuthStateMachine.isAuthV1() || AuthStateMachine.isAuthV2()) {
                        details.authUrl
                    } else {
                        details.authV3Url
                    }
                },
                isBrandedLogin = true,
                changePasswordAllowed = details.changePasswordAllowed
            )
        }

        // The cache and store receive modDetails, while the caller receives the details as parsed.
        cacheAndNotify(callback, code, modDetails, forceRefresh)
        return details
    }

    /**
     * Reads the stored details, so results of forced refreshes do not show here.
     */
    override val currentDetails: ProgramDetails?
        get() = SecurityTokenStore.programDetails

    override suspend fun handleOnboardingLink(activity: Activity, pinCode: String, recoveryCode: String) {
        // A link without a code leaves the sign-in state as it is.
        if (pinCode.isEmpty()) return
        // resolveCode saves the program code and its details when the code resolves.
        resolveCode(pinCode) ?: return
        // Runs only when resolution returned details. Because forceRefresh defaults to false, a
        // failure has already shown the retry alert.
        AuthStateMachine.restart()
    }

    override suspend fun updateCompanyList(query: String) {
        updateCompanyList2(query)
    }

    suspend fun updateCompanyList2(query: String) {
        val result = HttpHelper.get(
            "v2/app/programcodes?query=$query",
            apiVersion = ApiVersion.NEW,
            authenticated = false)

        // A non-200 status or an unparseable list leaves companyList unchanged.
        if (result.response?.code == 200) {
            val response = result.data.toString()
            val list = CompanyProgramCodeMapItem.parseList(response, di.direct)
            if (list != null) {
                // LiveData.value must be set on the main thread.
                withContext(Dispatchers.Main) {
                    companyList.value = list
                }
            }
        }
    }
}
