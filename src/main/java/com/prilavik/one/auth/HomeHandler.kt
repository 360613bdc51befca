package com.prilavik.one.auth

import android.app.Activity
import android.content.Intent
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.main.view.ui.MainActivity

/**
 * Process the home step.
 *
 * @param activity The activity that is currently on top of the Android activity stack.
 */
class HomeHandler(private val activity: Activity) {

    /**
     * The step this handler moves the state machine into.
     */
    val step = AuthStateMachine.Step.Home

    private fun presentMainActivity() {
        if (activity is LoginActivity) {
            CrashLogger.instance.info("Presenting MainActivity", tag = "HomeHandler")

            val intent = Intent(activity, MainActivity::class.java)
            // Marks the launch of MainActivity as a fresh start.
            intent.putExtra("com.briribex.one.common.extras.IS_FRESH_START", true)
            activity.startActivity(intent)
            activity.finish()
        } else {
            CrashLogger.instance.info("Attempted to present MainActivity, but the context is not LoginActivity. Context = $activity", tag = "HomeHandler")
        }
    }

    /**
     * Enter the Home step of the authentication process.
     */
    fun enterHome() {
        // The guard makes repeated calls a no-op, so cleanup and navigation run once per
        // transition into Home.
        if (AuthStateMachine.currentStep != step) {
            AuthStateMachine.currentStep = step

            val logger = CrashLogger.instance

            logger.info("Entering home step", tag = "HomeHandler")

            // clean up any authentication remnants
            Authenticator.clearSession()

            // mark that authentication is no longer active
            AuthStateMachine.setActive(false)

            // handle transitioning back to MainActivity
            val isLoginActivityRootTask = (activity as? LoginActivity)?.isTaskRoot

            // Null when the activity is not a LoginActivity. Only a root LoginActivity needs
            // MainActivity started; otherwise finishing it reveals the activity underneath.
            if (isLoginActivityRootTask == true) {
                logger.info("LoginActivity is the last Activity in the stack, calling presentMainActivity()", tag = "HomeHandler")
                presentMainActivity()
            } else {
                if (activity is LoginActivity) {
                    activity.finish()
                }
            }
        } else {
            CrashLogger.instance.info("Currently in the home step", tag = "HomeHandler")
        }
    }

    companion object
}
