/*
 * Loads the user's backend systems by posting to "endpoint/forUser" and keeps them in a shared
 * list, along with a hub-connection flag and an API level parsed from the same response.
 * loadSystems runs the request in a GlobalScope async job and suspends the caller until it ends. A
 * JSON result replaces the list, while a non-silent VoidResult asks the user whether to retry.
 * copySystems hands out snapshots, and updateSystem writes credential state and image path onto
 * the stored entry with the same name.
 */
package com.prilavik.one.utils

import com.briribex.one.common.Logger
import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.common.http.VoidResult
import com.briribex.one.profile.models.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.backend.BackendSystem
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import kotlin.coroutines.resume

object SystemsDelegate {

    /**
     * Changed only inside loadSystems; callers read it through copySystems so they iterate a
     * separate list.
     */
    private val systems = ArrayList<BackendSystem>()

    var connectedToHub: Boolean = false
        private set
    var apiLevel = 0
        private set

    fun copySystems(): List<BackendSystem> {
        return systems.toList()
    }


    suspend fun loadSystems(silent: Boolean = false): Boolean {
        val job = GlobalScope.async {
            var success = false
            val response = HttpHelper.post("endpoint/forUser", silentOnTimeout = silent)
            if (response is JsonObjectResult) {
                try {
                    // These two are assigned before Endpoints is read, so a JSONException on a
                    // later key leaves them updated while the list and success stay unchanged.
                    connectedToHub = response.data.getBoolean("SuccessfullyConnectedToHub")
                    apiLevel = response.data.getInt("ApiLevel")
                    val jsonEndpoints = response.data.getJSONArray("Endpoints")
                    // Cleared only after all three top-level keys parsed, so a response without
                    // Endpoints keeps the previous list.
                    systems.clear()
                    val count = jsonEndpoints.length()
                    for (i in 0 until count) {
                        // A bad entry is logged and skipped: three endpoints with one malformed
                        // give two systems and success true.
                        try {
                            systems.add(BackendSystem.fromJson(jsonEndpoints.getJSONObject(i)))
                        } catch (e: JSONException) {
                            val di by closestDI(PrilavikOne.instance)
                            val logger: Logger by di.instance()
                            logger.error("Error while trying to parse System.", e);
                        }
                    }
                    success = true
                } catch (e: JSONException) {
                    val di by closestDI(PrilavikOne.instance)
                    val logger: Logger by di.instance()
                    logger.error("Error while trying to parse systems", e)
                }
            } else if (!silent && response is VoidResult) {
                // Ask the user whether to retry; declining or dismissing counts as success
                return@async suspendCancellableCoroutine<Boolean> { cont ->
                    MessageDispatcher.showAlertResources(R.string.OperationTimeOut_Tittle, R.string.Error_CouldNotLoadSystems_Message,
                        R.string.Yes, {
                            // The button callback cannot suspend, so the retry runs in a new
                            // coroutine, and its result completes the waiting continuation.
                            GlobalScope.launch {
                                // Guards against resuming a continuation that was cancelled or
                                // already completed.
                                if (cont.isActive) {
                                    cont.resume(loadSystems(silent))
                                }
                            }
                        }, R.string.No, {
                            if (cont.isActive) {
                                cont.resume(true)
                            }
                        }, dismissAction = {
                            if (cont.isActive) {
                                cont.resume(true)
                            }
                        })
                }
            }

            // A non-silent VoidResult has already returned above, so this toast covers parse
            // failures and other result types, unless offline client support is on.
            if (!success && !StartupDataManager.isOfflineClientSupport && !silent) {
                MessageDispatcher.showToastResource(R.string.Login_GetSystems_Error)
            }
            success
        }
        return job.await()
    }

    fun updateSystem(system: BackendSystem) {
        // toList copies references only, so apply changes the object held in systems; no matching
        // name means nothing happens.
        copySystems().find { system.systemName == it.systemName }?.apply {
            credentialState = system.credentialState
            imagePath = system.imagePath
        }
    }
}
