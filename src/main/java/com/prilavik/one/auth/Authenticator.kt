package com.prilavik.one.auth

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.briribex.one.common.Logger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.error.AppError
import com.briribex.one.shared.error.ErrorType
import com.briribex.one.shared.telemetry.Errors
import com.briribex.one.shared.telemetry.Telemetry
import com.prilavik.one.PrilavikOne
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.features.AppUsageReporting
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.utils.ProgramCodeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance
import java.util.WeakHashMap

/**
 * Process-wide holder of logout listeners and auth flags. Keys are weakly held, so a context that
 * is no longer referenced drops out of the map along with its listeners, with no explicit removal.
 */
object Authenticator {

    // 'false' while authentication is disabled
    var authEnabled = true

    // map of activity context to logout listener
    private val listenersByContext = WeakHashMap<Context, MutableSet<(loggedOut: Boolean) -> Unit>>()

    // 'true' once the session has been cleared (clearSession)
    private var loggingOut = false

    /**
     * Runs once, when the object is first used. Registering here means the flags are reset each
     * time the application reports going to the background.
     */
    init {
        // reset the logging out flag and re-enable authentication
        // whenever the application notifies this listener
        PrilavikOne.addBackgroundListener {
            loggingOut = false
            authEnabled = true
        }
    }

    /**
     * Visits every context's listeners. The order across contexts follows the hash map, not the
     * order in which they were registered.
     */
    private fun notifyListeners(loggedOut: Boolean) {
        for (listeners in listenersByContext.values) {
            for (listener in listeners) {
                listener(loggedOut)
            }
        }
    }

    /**
     * Listeners receive true here and false from logoutUser, which lets them tell session cleanup
     * from a full logout. Clearing afterwards means each registered listener runs at most once.
     */
    fun clearSession() {
        // inform listeners to run cleanup operations
        notifyListeners(true)

        // remove listeners
        listenersByContext.clear()

        // mark that the session has been cleared
        loggingOut = true
    }

    /**
     * The listener is optional. With null, the context is still registered as a key but nothing
     * runs on cleanup.
     */
    fun handleTokenExpired(
        context: Context,
        di: DI,
        listener: ((loggedOut: Boolean) -> Unit)? = null
    ) {
        val logger: Logger by di.instance()
        logger.info("Token is expired, handling re-authentication.", tag = "Authenticator")

        MessageDispatcher.showToastResource(R.string.TokenExpired)

        // The stored token is cleared before restart, so the restarted flow starts without the
        // expired token.
        SecurityTokenStore.clear()

        // add listener to perform cleanup operations
        addListener(context, listener)

        // start authentication from the beginning of the state diagram
        AuthStateMachine.restart()
    }

    // Clear all local data, then perform the Auth0 logout api operation
    // or restart the state machine
    fun logoutUser(activity: Activity? = null, di: DI): Job = GlobalScope.launch(Dispatchers.Main) {
        // Everything below runs on the main thread, so resetEverything blocks the UI while the
        // non-cancelable dialog is showing.
        val logger: Logger by di.instance()
        logger.info("User is being logged out.", tag = "Authenticator")

        AppUsageReporting.stopAllTimersAndReport()

        var clearingDataDialog: ProgressDialog? = null
        if (activity != null) {
            clearingDataDialog = ProgressDialog(activity)
            clearingDataDialog.setCancelable(false)
            clearingDataDialog.setMessage(activity.getString(R.string.ClearingData))
            clearingDataDialog.show()

        }

        PrilavikOne.resetEverything()

        // once the reset is done, dismiss the clearing data dialog.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            clearingDataDialog?.dismiss()
        }

        // Inform listeners to run cleanup operations.
        notifyListeners(false)

        // remove listeners
        listenersByContext.clear()

        // Uses the state machine's activity rather than the parameter, which may be null.
        if (AuthStateMachine.isAuthV3()) {
            // Perform the logout network request and restart authentication
            performLogout(AuthStateMachine.getActivity(), di)
        } else {
            // Restart authentication without performing the logout network request
            AuthStateMachine.restart()
        }
    }

    fun setLoggingOut(loggingOut: Boolean) {
        this.loggingOut = loggingOut
    }

    /**
     * Logs the user out from an activity that found the session unusable (expired token, invalid
     * session, 511).
     */
    fun performLogoutStatic(activity: Activity, di: DI) {
        logoutUser(activity, di)
    }

    // add listener to perform cleanup operations
    fun addListener(context: Context, listener: ((loggedOut: Boolean) -> Unit)?) {
        // ensure context exists as a key
        if (!listenersByContext.contains(context)) {
            // The key is created even when no listener is given, so the context is tracked from
            // now on.
            listenersByContext[context] = mutableSetOf()
        }

        // if there is a listener, add it so it
        // will be invoked during cleanup in clearSession
        if (listener != null) {
            listenersByContext[context]?.add(listener)
        }
    }

    // Perform Auth0 logout api operation then restart state machine
    private fun performLogout(activity: Activity?, di: DI) {
        // These are lazy delegates, resolved from di only on first use.
        val telemetry: Telemetry by di.instance()
        val programCodeService: ProgramCodeProvider by di.instance()
        val logger: Logger by di.instance()

        // check if program details is available, if it is not, we can't do any API
        // calls so we just restart the authentication flow
        val programDetails = programCodeService.currentDetails
        // Every branch below ends in AuthStateMachine.restart(), so logout always restarts
        // authentication, whether or not the network logout succeeds or can be attempted.
        programDetails?.let { details ->
            val clientId = details.clientId
            val domain = details.domain
            // check if not null or empty
            if (!clientId.isNullOrBlank() && !domain.isNullOrBlank()) {
                if (activity != null) {
                    // we've got everything, cross fingers and perform logout
                    val account = Auth0(clientId, domain)
                    WebAuthProvider
                        .logout(account)
                        .withScheme(activity.resources.getString(R.string.auth0Scheme))
                        .start(
                            activity,
                            object : Callback<Void?, AuthenticationException> {
                                // A failed logout is logged and tracked as a server error but does
                                // not block the restart.
                                override fun onFailure(error: AuthenticationException) {
                                    logger.info(
                                        "AuthV3 Token logout failed, error: ${error.getDescription()}",
                                        tag = "Authenticator"
                                    )
                                    telemetry.track(
                                        Errors.Error(
                                            AppError(
                                            ErrorType.SERVER, error.getDescription()
                                        )
                                        )
                                    )
                                    AuthStateMachine.restart()
                                }

                                override fun onSuccess(payload: Void?) {
                                    logger.info(
                                        "AuthV3 User successfully logged out.",
                                        tag = "Authenticator"
                                    )
                                    AuthStateMachine.restart()
                                }
                            }
                        )
                } else {
                    logger.info(
                        "AuthV3 Token logout failed because we are missing the current activity.",
                        tag = "Authenticator"
                    )
                    // No error code for this, assume application error
                    telemetry.track(
                        Errors.Error(
                            AppError(
                            ErrorType.APPLICATION,
                            "AuthV3 Token logout failed because we are missing the current activity."
                        )
                        )
                    )
                    AuthStateMachine.restart()
                }
            } else {
                logger.info(
                    "AuthV3 Token logout failed because we are missing necessary Tenant information.",
                    tag = "Authenticator"
                )
                // No error code for this, assume application error
                telemetry.track(
                    Errors.Error(
                        AppError(
                        ErrorType.APPLICATION,
                        "AuthV3 Token logout failed because we are missing necessary Tenant information (clientId and/or domain)."
                    )
                    )
                )
                AuthStateMachine.restart()
            }
        } ?: run {
            logger.info(
                "AuthV3 Token logout failed because program details are null.",
                tag = "Authenticator"
            )
            // No error code for this, assume application error
            telemetry.track(
                Errors.Error(
                    AppError(
                    ErrorType.APPLICATION,
                    "AuthV3 Token logout failed because program details are null."
                )
                )
            )
            AuthStateMachine.restart()
        }
    }
}
