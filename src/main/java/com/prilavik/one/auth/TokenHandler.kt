/*
 * Enters the token step of AuthStateMachine and hands the user to LoginActivity. enterStep, when
 * the shared AuthStateMachine.currentStep differs, logs and tracks an Authentication.Token.Execute
 * event. It then sets the step and always starts LoginActivity in a new, cleared task with the
 * step as an extra, whatever the held activity is. presentFragment is a separate public entry that
 * swaps AuthenticateFragment into a LoginActivity. Telemetry comes lazily from the activity's
 * nearest DI container.
 */
package com.prilavik.one.auth

import android.app.Activity
import android.content.Intent
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.Telemetry
import com.prilavik.one.R
import com.prilavik.one.auth.view.ui.AuthenticateFragment
import com.prilavik.one.auth.AuthStateMachine.Step as AuthType
import com.prilavik.one.login.view.ui.LoginActivity
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class TokenHandler(private val activity: Activity) : DIAware {
    override val di by closestDI(activity)
    val step = AuthType.Token
    /**
     * Resolved by Kodein when first read in enterStep, not at construction.
     */
    private val telemetry: Telemetry by instance()
    private fun startLoginActivity(activity: Activity) {
        CrashLogger.info(
                "Starting LoginActivity for token authentication. (Context is ${activity::class.java.simpleName})",
                tag = "TokenHandler"
        )
        val intent = Intent(activity, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("com.prilavik.one.EXTRA_FRAGMENT_TO_DISPLAY", step)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(
                android.R.anim.fade_in,
                R.anim.hold
        )
    }

    fun enterStep() {
        if (AuthStateMachine.currentStep != step) {
            CrashLogger.info("Entering token step", tag = "TokenHandler")
            // The event is sent before the state change. If track throws, currentStep keeps its
            // old value and no activity is started.
            telemetry.track(Authentication.Token.Execute())
            AuthStateMachine.currentStep = step
            // There is no LoginActivity check here, unlike the sibling handlers. Even from inside
            // LoginActivity, a new cleared task is started rather than the fragment being swapped
            // in.
            startLoginActivity(activity)
        } else {
            CrashLogger.info("Currently in the token step", tag = "TokenHandler")
        }
    }

    /**
     * Not called by enterStep. It builds the same animated replace-and-back-stack transaction as
     * the other handlers, with AuthenticateFragment.
     */
    fun presentFragment(activity: LoginActivity) {
        with(activity.supportFragmentManager) {
            val fragment = beginTransaction()
                    .setCustomAnimations(
                            R.anim.open_enter, R.anim.open_exit,
                            R.anim.close_enter, R.anim.close_exit
                    )
                    .replace(
                            R.id.fragment_container_main,
                            AuthenticateFragment(),
                            AuthenticateFragment.TAG
                    )
                    .addToBackStack(AuthenticateFragment.TAG)

            // Committing once the manager's state is saved would throw IllegalStateException, so
            // the transaction is abandoned with an error log.
            if (!isStateSaved) {
                CrashLogger.info(
                        "Presenting ${AuthenticateFragment.TAG}",
                        tag = "TokenHandler"
                )
                fragment.commit()
            } else {
                CrashLogger.error(
                        "Attempted to present ${AuthenticateFragment.TAG}, but we are using a destroyed fragment manager.",
                        tag = "TokenHandler"
                )
            }
        }
    }
}
