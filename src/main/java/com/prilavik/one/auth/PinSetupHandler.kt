/*
 * Moves the app into the PIN setup step of AuthStateMachine and puts the PIN registration screen
 * in front of the user. enterStep first records the step in the shared
 * AuthStateMachine.currentStep. If the held activity is already a LoginActivity, it swaps
 * PinRegistrationFragment into the main container; otherwise it launches LoginActivity in a fresh
 * task with the step as an extra. A repeat call while the step is current only logs. Unlike the
 * sibling handlers, this one uses no dependency injection and sends no telemetry.
 */
package com.prilavik.one.auth

import android.app.Activity
import android.content.Intent
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.R
import com.prilavik.one.auth.view.ui.PinRegistrationFragment
import com.prilavik.one.auth.AuthStateMachine.Step as AuthType
import com.prilavik.one.login.view.ui.LoginActivity

class PinSetupHandler(private val activity: Activity) {
    /**
     * Stored into AuthStateMachine.currentStep and sent to LoginActivity under the
     * EXTRA_FRAGMENT_TO_DISPLAY key.
     */
    val step = AuthType.PinSetup

    private fun startLoginActivity(activity: Activity) {
        CrashLogger.info(
                "Starting LoginActivity for PIN setup authentication. (Context is ${activity::class.java.simpleName})",
                tag = "PINSetupHandler"
        )
        val intent = Intent(activity, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // CLEAR_TASK only takes effect together with NEW_TASK. Together they clear the
            // existing task before LoginActivity starts, so the calling activity does not stay
            // beneath it.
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
        // Compares by reference (!==), where the other handlers use !=. The step is stored before
        // navigating, so any further enterStep for it during or after the navigation only logs.
        if (AuthStateMachine.currentStep !== step) {
            CrashLogger.info("Entering PIN Setup step", tag = "PINSetupHandler")
            AuthStateMachine.currentStep = step
            when (activity) {
                is LoginActivity -> {
                    presentRegistration(activity)
                }
                else -> {
                    startLoginActivity(activity)
                }
            }
        } else {
            CrashLogger.info("Currently in the PIN Setup step", tag = "PINSetupHandler")
        }
    }

    fun presentRegistration(activity: LoginActivity) {
        with(activity.supportFragmentManager) {
            val fragment = beginTransaction()
                    .setCustomAnimations(
                            R.anim.open_enter, R.anim.open_exit,
                            R.anim.close_enter, R.anim.close_exit
                    )
                    .replace(
                            R.id.fragment_container_main,
                            PinRegistrationFragment(),
                            PinRegistrationFragment.TAG
                    )
                    .addToBackStack(PinRegistrationFragment.TAG)

            // Committing after the manager has saved its state throws IllegalStateException, so
            // the built transaction is dropped and an error is logged instead. currentStep is
            // already PinSetup by then, so a later enterStep will not retry the commit.
            if (!isStateSaved) {
                CrashLogger.info(
                        "Presenting ${PinRegistrationFragment.TAG}",
                        tag = "PINSetupHandler"
                )
                fragment.commit()
            } else {
                CrashLogger.error(
                        "Attempted to present ${PinRegistrationFragment.TAG}, but we are using a destroyed fragment manager.",
                        tag = "PINSetupHandler"
                )
            }
        }
    }
}
