/*
 * Enters the user ID step of AuthStateMachine, whose screen is SplashScreenFragment. enterStep
 * compares against the shared AuthStateMachine.currentStep, logs, and tracks an
 * Authentication.UserId.Execute event. It then records the step and navigates: a LoginActivity
 * host gets the fragment swapped in directly, and any other activity launches LoginActivity in a
 * new, cleared task with the step as an extra. Telemetry is pulled lazily from the nearest DI
 * container. Repeat calls while the step is current only log.
 */
package com.prilavik.one.auth

import android.app.Activity
import android.content.Intent
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.Telemetry
import com.prilavik.one.R
import com.prilavik.one.auth.view.ui.SplashScreenFragment
import com.prilavik.one.auth.AuthStateMachine.Step as AuthType
import com.prilavik.one.login.view.ui.LoginActivity
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class UserIdHandler(private val activity: Activity) : DIAware {
    override val di by closestDI(activity)
    val step = AuthType.UserId
    /**
     * The Kodein lookup runs on first use inside enterStep.
     */
    private val telemetry: Telemetry by instance()
    private fun startLoginActivity(activity: Activity) {
        CrashLogger.info(
                "Starting LoginActivity for user ID authentication. (Context is ${activity::class.java.simpleName})",
                tag = "UserIdHandler"
        )
        val intent = Intent(activity, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // CLEAR_TASK requires NEW_TASK; together they start LoginActivity on an emptied task.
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
            CrashLogger.info("Entering userId step", tag = "UserIdHandler")
            // Tracking comes before the state update. If it throws, currentStep is unchanged and
            // no screen is shown.
            telemetry.track(Authentication.UserId.Execute())
            AuthStateMachine.currentStep = step
            // A LoginActivity host is reused through its fragment manager, while any other
            // activity is replaced by a freshly launched LoginActivity.
            when (activity) {
                is LoginActivity -> presentFragment(activity)
                else -> startLoginActivity(activity)
            }
        } else {
            CrashLogger.info("Currently in the userId step", tag = "UserIdHandler")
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
                            SplashScreenFragment(),
                            SplashScreenFragment.TAG
                    )
                    .addToBackStack(SplashScreenFragment.TAG)

            // If the manager has already saved state, commit would throw IllegalStateException, so
            // the transaction is dropped and logged. currentStep is already UserId, so repeating
            // enterStep will not retry.
            if (!isStateSaved) {
                CrashLogger.info(
                        "Presenting ${SplashScreenFragment.TAG}",
                        tag = "UserIdHandler"
                )
                fragment.commit()
            } else {
                CrashLogger.error(
                        "Attempted to present ${SplashScreenFragment.TAG}, but we are using a destroyed fragment manager.",
                        tag = "UserIdHandler"
                )
            }
        }
    }
}
