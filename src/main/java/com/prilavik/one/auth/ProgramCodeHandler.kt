/*
 * Enters the program code step of AuthStateMachine and shows ProgramCodeFragment. enterStep sets
 * the shared AuthStateMachine.currentStep first, then logs, tracks an
 * Authentication.ProgramCode.Execute event and navigates. A LoginActivity host gets the fragment
 * swapped in directly, while any other activity launches LoginActivity in a new, cleared task with
 * the step as an extra. The Telemetry instance comes from the DI container nearest the activity.
 * Calling enterStep while the step is already current only logs, so the event is tracked once per
 * entry into the step.
 */
package com.prilavik.one.auth

import android.app.Activity
import android.content.Intent
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.Telemetry
import com.prilavik.one.R
import com.prilavik.one.auth.view.ui.ProgramCodeFragment
import com.prilavik.one.auth.AuthStateMachine.Step as AuthType
import com.prilavik.one.login.view.ui.LoginActivity
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class ProgramCodeHandler(private val activity: Activity) : DIAware {
    override val di by closestDI(activity)
    val step = AuthType.ProgramCode
    /**
     * Resolved lazily by Kodein, so the container lookup happens when enterStep first tracks an
     * event.
     */
    private val telemetry: Telemetry by instance()

    private fun startLoginActivity(activity: Activity) {
        CrashLogger.info(
                "Starting LoginActivity for program code authentication. (Context is ${activity::class.java.simpleName})",
                tag = "ProgramCodeHandler"
        )
        val intent = Intent(activity, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("com.prilavik.one.EXTRA_FRAGMENT_TO_DISPLAY", step)
        }
        activity.startActivity(intent)
        // Fades LoginActivity in while the outgoing activity plays R.anim.hold.
        activity.overridePendingTransition(
                android.R.anim.fade_in,
                R.anim.hold
        )
    }

    fun enterStep() {
        // Here currentStep is updated before the telemetry call. If track throws, the step stays
        // recorded as entered, and no navigation happens.
        if (AuthStateMachine.currentStep != step) {
            AuthStateMachine.currentStep = step
            CrashLogger.info("Entering program code step", tag = "ProgramCodeHandler")
            telemetry.track(Authentication.ProgramCode.Execute())
            when (activity) {
                is LoginActivity -> presentFragment(activity)
                else -> startLoginActivity(activity)
            }
        } else {
            CrashLogger.info("Currently in the program code step", tag = "ProgramCodeHandler")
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
                            ProgramCodeFragment(),
                            ProgramCodeFragment.TAG
                    )
                    .addToBackStack(ProgramCodeFragment.TAG)

            // commit after onSaveInstanceState throws IllegalStateException, so the transaction is
            // discarded and logged rather than committed.
            if (!isStateSaved) {
                CrashLogger.info(
                        "Presenting ${ProgramCodeFragment.TAG}",
                        tag = "ProgramCodeHandler"
                )
                fragment.commit()
            } else {
                CrashLogger.error(
                        "Attempted to present ${ProgramCodeFragment.TAG}, but we are using a destroyed fragment manager.",
                        tag = "ProgramCodeHandler"
                )
            }
        }
    }
}
