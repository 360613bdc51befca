/*
 * Enters the terms of use step of AuthStateMachine and shows TermsFragment. enterStep checks the
 * shared AuthStateMachine.currentStep, logs, and tracks an Authentication.TermsOfUse.Execute
 * event. Only then does it record the step and navigate: a LoginActivity host gets the fragment
 * swapped in, and any other activity launches LoginActivity in a new, cleared task with the step
 * as an extra. Telemetry is injected lazily from the activity's nearest DI container. A call made
 * while this step is current only logs.
 */
package com.prilavik.one.auth

import android.app.Activity
import android.content.Intent
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.Telemetry
import com.prilavik.one.R
import com.prilavik.one.auth.view.ui.TermsFragment
import com.prilavik.one.auth.AuthStateMachine.Step as AuthType
import com.prilavik.one.login.view.ui.LoginActivity
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class TermsOfUseHandler(private val activity: Activity) : DIAware {
    override val di by closestDI(activity)
    val step = AuthType.TermsOfUse
    /**
     * Looked up from the DI container on first access, which is inside enterStep.
     */
    private val telemetry: Telemetry by instance()
    private fun startLoginActivity(activity: Activity) {
        CrashLogger.info(
                "Starting LoginActivity for terms of service authentication. (Context is ${activity::class.java.simpleName})",
                tag = "TermsOfUseHandler"
        )
        val intent = Intent(activity, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // NEW_TASK with CLEAR_TASK empties the task before LoginActivity starts, leaving
            // LoginActivity at its root.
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
            CrashLogger.info("Entering TOS step", tag = "TermsOfUseHandler")
            // Tracked before currentStep changes, so if track throws, the step is not recorded and
            // a later call will try again.
            telemetry.track(Authentication.TermsOfUse.Execute())
            AuthStateMachine.currentStep = step
            when (activity) {
                is LoginActivity -> presentFragment(activity)
                else -> startLoginActivity(activity)
            }
        } else {
            CrashLogger.info("Currently in the TOS step", tag = "TermsOfUseHandler")
        }
    }

    fun presentFragment(activity: LoginActivity) {
        with(activity.supportFragmentManager) {
            val fragment = beginTransaction()
                    .setCustomAnimations(
                            R.anim.open_enter, R.anim.open_exit,
                            R.anim.close_enter, R.anim.close_exit
                    )
                    .replace(
                            R.id.fragment_container_main,
                            TermsFragment.newInstance(true),
                            TermsFragment.TAG
                    )
                    .addToBackStack(TermsFragment.TAG)

            // A transaction committed after state is saved would throw IllegalStateException, so
            // it is skipped and logged. currentStep stays TermsOfUse either way.
            if (!isStateSaved) {
                CrashLogger.info(
                        "Presenting ${TermsFragment.TAG}",
                        tag = "TermsOfUseHandler"
                )
                fragment.commit()
            } else {
                CrashLogger.error(
                        "Attempted to present ${TermsFragment.TAG}, but we are using a destroyed fragment manager.",
                        tag = "TermsOfUseHandler"
                )
            }
        }
    }
}
