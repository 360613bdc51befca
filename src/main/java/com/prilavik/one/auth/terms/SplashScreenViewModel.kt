/*
 * Gates the splash screen on two checks, storage permission and network readiness. Both start
 * false and are merged into ready, which is true only when both are true. sendLogs asks the
 * injected LogSender to prompt the user inside viewModelScope and shows a short toast for two
 * failure results.
 */
package com.prilavik.one.auth.terms

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.briribex.one.common.LogSender
import com.briribex.one.http.ServerUrlSelectionViewModel
import com.briribex.one.profile.models.R
import kotlinx.coroutines.launch
import org.kodein.di.instance

class SplashScreenViewModel(app: Application) : ServerUrlSelectionViewModel(app) {
    private val logger: LogSender by instance()

    /**
     * The e-mail typed on the splash screen (bound both ways to its input field).
     */
    val email = MutableLiveData<String>()

    val storagePermission = MutableLiveData<Boolean>(false)
    val networkReady = MutableLiveData<Boolean>(false)

    /**
     * Has no value until a source emits. Once observed, both sources deliver their initial false,
     * so ready starts false.
     */
    val ready = MediatorLiveData<Boolean>().also {
        it.addSource(storagePermission) { permission ->
            it.value = combineChecks(permission, networkReady.value)
        }
        it.addSource(networkReady) { ready ->
            it.value = combineChecks(storagePermission.value, ready)
        }
    }

    /**
     * A null check counts as not passed.
     */
    private fun combineChecks(permission: Boolean?, ready: Boolean?) = permission == true && ready == true

    fun sendLogs(context: Context) {
        // Runs in viewModelScope, so the prompt's coroutine is cancelled if the view model is
        // cleared.
        viewModelScope.launch {
            val messageResource = when (logger.promptUserToSendLogs(context)) {
                LogSender.LogSendResult.NO_APP_INSTALLED_ERROR -> R.string.NoEmailApp_Error
                LogSender.LogSendResult.IO_ERROR -> R.string.CouldNotCreateLog
                else -> null
            }
            // Results other than the two mapped errors show no toast.
            messageResource?.let { Toast.makeText(context, messageResource, Toast.LENGTH_SHORT).show() }
        }
    }

}
