/*
 * Drives the PIN entry step of the authentication state machine from whichever activity is on top.
 * enter() marks the step as current, records telemetry, starts an asynchronous token check, then
 * either shows the PIN/touch fragment inside LoginActivity or starts LoginActivity with the step
 * as an extra. Calling enter() again while already in the step only repeats the token check. An
 * expired or empty token hands off to Authenticator.handleTokenExpired, which clears the token
 * store and restarts the state machine.
 */
package com.prilavik.one.auth

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.profile.models.R
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.auth.view.ui.PinTouchAuthenticateFragment
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.utils.ValidityState
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * Process the PIN entry step.
 *
 * @param activity The activity that is currently on top of the Android activity stack.
 */
class PINEntryHandler(private val activity: Activity) : DIAware {

    // **** DEPENDENCY INJECTION ****

    override val di: DI by closestDI(activity)

    private val telemetry: Telemetry by instance()

    val pinStep = AuthStateMachine.Step.PinEntry

    /**
     * Does nothing unless the activity is LoginActivity. Validation runs in that activity's
     * lifecycle scope, so it finishes after enter() returns and is cancelled if the activity is
     * destroyed first.
     */
    private fun checkToken() {
        if (activity is LoginActivity) {

            CrashLogger.instance.info("Checking token from PIN Entry step", tag = "PINEntryHandler")
            // check for the current token. If expired or empty, start the authentication process
            activity.lifecycleScope.launch {
                when (val state = SecurityTokenStore.validate()) {
                    ValidityState.Expired,
                    ValidityState.Empty -> {
                        // Only Expired is reported as a forced sign-out; Empty goes straight to
                        // re-authentication without telemetry.
                        if (state == ValidityState.Expired) {
                            telemetry.track(Authentication.SignOut.ForcedSignOut(Authentication.SignOut.ForceSignOutReason.tokenRefreshFailure))
                        }
                        // No listener is passed, so this only registers the activity as a key in
                        // the listener map.
                        Authenticator.handleTokenExpired(activity, di)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * The parameter shadows the property. The reorder flag brings an existing LoginActivity
     * forward rather than stacking a new one, and the extra tells it which step to display.
     */
    private fun startLoginActivity(activity: Activity) {
        CrashLogger.instance.info("Starting LoginActivity for pin/touch authentication. (Context is ${activity.javaClass.simpleName})", tag = "PINEntryHandler")
        val intent = Intent(activity, LoginActivity::class.java).apply {
            this.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            this.putExtra("com.prilavik.one.EXTRA_FRAGMENT_TO_DISPLAY", pinStep)
        }

        activity.startActivity(intent)
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Enter the PIN entry step of the authentication process.
     */
    fun enter() {
        // This guard stops repeated calls from tracking telemetry again or presenting the UI a
        // second time.
        if (AuthStateMachine.currentStep != pinStep) {
            AuthStateMachine.currentStep = pinStep

            telemetry.track(Authentication.AppProtectionEntry.Execute())

            CrashLogger.instance.info("Entering PIN Entry step", tag = "PINEntryHandler")

            checkToken()

            // Because checkToken only launches a coroutine, the fragment is shown before the token
            // result is known.
            if (activity is LoginActivity) {
                showPinTouchFragment(activity)
            } else {
                startLoginActivity(activity)
            }
        } else {
            CrashLogger.instance.info("Currently in PIN Entry step", tag = "PINEntryHandler")

            checkToken()
        }
    }

    /**
     * The fragment is added to the back stack under its tag, so back navigation pops it. The
     * commit is allowed even after the activity's state has been saved.
     */
    fun showPinTouchFragment(activity: LoginActivity) {
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right)
                .replace(R.id.fragmentContainer, PinTouchAuthenticateFragment(), PinTouchAuthenticateFragment.TAG)
                .addToBackStack(PinTouchAuthenticateFragment.TAG)

        // Ensure the fragment manager has not been destroyed.
        if (!fragmentManager.isDestroyed) {
            CrashLogger.instance.info("Presenting PinTouchAuthenticateFragment", tag = "PINEntryHandler")
            transaction.commitAllowingStateLoss()
        } else {
            CrashLogger.instance.error("Attempted to present PinTouchAuthenticateFragment, but we are using a destroyed fragment manager.", tag = "PINEntryHandler")
        }
    }
}
