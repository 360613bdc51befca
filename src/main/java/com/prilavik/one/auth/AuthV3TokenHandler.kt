/*
 * Runs the AuthV3 token step of the authentication state machine. The first call marks the step as
 * current, then either starts an Auth0 hosted browser login (when the host is LoginActivity) or
 * relaunches LoginActivity with the step passed as an extra. Browser login reads the tenant's
 * domain, client id and connection from the current program details. On success the credentials
 * are stored and a startup refresh is launched on the main dispatcher. Cancellation, missing
 * details and errors all end in clearCredentials, which blanks the program code, removes the PIN
 * and restarts the state machine.
 */
package com.prilavik.one.auth

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.briribex.one.common.ITenantSettings
import com.briribex.one.common.ScopeProvider
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.prilavik.one.auth.AuthStateMachine.Step as AuthType
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.auth.dataaccess.StartupTask
import com.prilavik.one.http.showChromeErrorSnackBar
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.utils.IProgramCodeService
import com.prilavik.one.utils.SecurePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * The injected services are resolved lazily through Kodein delegates, so each is looked up on
 * first use, not at construction.
 */
class AuthV3TokenHandler(private val activity: Activity, private val di: DI) {

    private val programCodeService: IProgramCodeService by di.instance()

    private val telemetry: Telemetry by di.instance()

    private val tenantSettings: ITenantSettings by di.instance()

    private val scopes: ScopeProvider by di.instance()

    /**
     * Compared against AuthStateMachine.currentStep so this handler acts only once per entry into
     * its step.
     */
    val authType = AuthType.AuthV3Token

    fun handleAuthentication() {

        // A repeat call while this step is current only logs, so duplicate triggers do not open a
        // second browser or LoginActivity.
        if (AuthStateMachine.currentStep != authType) {

            CrashLogger.info("Entering authV3 token step", tag = "AuthV3TokenHandler")

            telemetry.track(Authentication.Token.Execute())

            // The step is set before any launch, so calls made while the login is starting hit the
            // guard above.
            AuthStateMachine.currentStep = authType

            // Only a LoginActivity host starts the browser directly; any other activity hands off
            // by starting LoginActivity.
            when (activity) {
                is LoginActivity -> loginWithBrowser(activity)
                else -> startLoginActivity()
            }
        } else {
            CrashLogger.info("Currently in the authV3 token step", tag = "AuthV3TokenHandler")
        }
    }

    private fun startLoginActivity() {
        CrashLogger.info(
            "Starting LoginActivity for authV3 token authentication. " +
                    "(Context is ${activity.javaClass.simpleName})", tag = "AuthV3TokenHandler")
        val intent = Intent(activity, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // CLEAR_TASK with NEW_TASK clears the existing task, so the other activity is not left
            // underneath LoginActivity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("com.prilavik.one.EXTRA_FRAGMENT_TO_DISPLAY", authType)
        }
        activity.startActivity(intent)
        // Fades LoginActivity in while the outgoing screen uses the auth_hold animation.
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.auth_hold)
    }

    /**
     * Shared reset for every failure path; the state machine is restarted only after the stored
     * program code and PIN are gone.
     */
    private fun clearCredentials() {
        // Store blank program code
        SecurityTokenStore.saveProgramCode("")

        // Delete PIN
        SecurePreferences.edit().apply {
            remove("com.prilavik.one.PREF_KEY_PIN")
            apply()
        }

        AuthStateMachine.restart()
    }

    fun loginWithBrowser(activity: Activity) {

        CrashLogger.info("Calling loginWithBrowser in the authV3 token step", tag = "AuthV3TokenHandler")

        val programDetails = programCodeService.currentDetails

        if (programDetails != null) {

            val domain = programDetails.domain
            val packageIdentifier = programDetails.packageIdentifier
            val clientId = programDetails.clientId
            val permissionsString = programDetails.permissionsString

            // packageIdentifier must be present too, though the login itself uses only domain and
            // clientId; it is needed for the browser error snack bar below.
            if (!domain.isNullOrBlank() && !packageIdentifier.isNullOrBlank() && !clientId.isNullOrBlank()) {

                val account = Auth0(clientId, domain)

                try {
                    // Under OpenID Connect, prompt=login asks the server to show the login page
                    // even when a session already exists.
                    val parameters = mapOf(
                        "prompt" to "login"
                    )

                    // A null permissionsString becomes an empty connection. The offline_access
                    // scope requests a refresh token alongside the ID and access tokens.
                    WebAuthProvider.login(account)
                        .withScheme(activity.resources.getString(R.string.auth0Scheme))
                        .withAudience(clientId)
                        .withConnection(permissionsString ?: "")
                        .withScope("openid profile email read:current_user update:current_user_metadata offline_access")
                        .withParameters(parameters)
                        .start(activity, object :
                            Callback<Credentials, AuthenticationException> {
                            override fun onFailure(error: AuthenticationException) {
                                // Cancellation clears state quietly, with no dialog or error
                                // telemetry.
                                if (error.isCanceled) {
                                    // User canceled
                                    CrashLogger.info("The user canceled authV3 browser login, clearing program code and PIN.",
                                        tag = "AuthV3TokenHandler")
                                    clearCredentials()
                                } else {
                                    CrashLogger.info("There was an error while handing authV3 browser login: ${error.getDescription()}",
                                        tag = "AuthV3TokenHandler")
                                    // Credentials are cleared in the dialog's callback, not
                                    // immediately.
                                    DialogHelper.showMessage(activity, GenericMessageType.Error) {
                                        clearCredentials()
                                    }
                                    telemetry.track(Authentication.Token.Error(error.getDescription()))
                                }
                            }

                            override fun onSuccess(result: Credentials) {
                                CrashLogger.info("Successfully received authV3 credentials", tag = "AuthV3TokenHandler")
                                telemetry.track(Authentication.Token.Submit())
                                // Credentials are stored before the refresh coroutine is launched.
                                SecurityTokenStore.saveAuthV3Credentials(result)

                                scopes.scope.launch(Dispatchers.Main) {
                                    // Refresh runs against the state machine's current activity,
                                    // not the captured one. It is skipped when that activity is
                                    // null.
                                    val currentActivity = AuthStateMachine.getActivity()
                                    if (currentActivity != null) {
                                        StartupTask.refresh(tenantSettings, currentActivity)
                                    }
                                }
                            }
                        })
                } catch (exception: ActivityNotFoundException) {
                    // ActivityNotFoundException here means start found no activity able to handle
                    // the login. State is cleared first, then the snack bar is shown with
                    // packageIdentifier parsed as a Uri.
                    clearCredentials()
                    activity.showChromeErrorSnackBar(Uri.parse(packageIdentifier), di, exception)
                }
            } else {
                val errorMessage = "Token login failed because we are missing necessary Tenant information."
                CrashLogger.error(errorMessage, tag = "AuthV3TokenHandler")
                // When the tenant details are incomplete, the flow is the same as for a login
                // error: an error dialog whose callback clears the state.
                DialogHelper.showMessage(activity, GenericMessageType.Error) {
                    clearCredentials()
                }
                telemetry.track(Authentication.Token.Error(errorMessage))
            }
        } else {
            // When the program details are null, no Auth0 account can be built. The failure is
            // logged and tracked, then the reset happens through the dialog callback.
            val errorMessage = "Token login failed because the program details are null."
            CrashLogger.error(errorMessage, tag = "AuthV3TokenHandler")
            telemetry.track(Authentication.Token.Error(errorMessage))
            DialogHelper.showMessage(activity, GenericMessageType.Error) {
                clearCredentials()
            }
        }
    }
}
