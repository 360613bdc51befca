/*
 * Serves as the base for PIN setup screens shown inside LoginActivity. It inflates a layout chosen
 * by the subclass and runs coroutines on the main thread under a SupervisorJob. That job is
 * created in onActivityCreated and cancelled in onDestroy. It also tracks one focused view,
 * showing its soft keyboard on resume and hiding it on pause. After a subclass calls
 * animateCheckMark, the check mark fades in, and 100 ms later the flow either opens
 * PinConfirmationFragment or, when setup is finished, asks for the fingerprint permission. A
 * granted permission leads to FingerprintRegistrationFragment; otherwise this fragment is handed
 * back to the activity as a ResultListener.
 */
package com.prilavik.one.auth.view.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.biometric.BiometricManager
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.shared.telemetry.Authentication.AppProtectionSetup
import com.prilavik.one.R
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.utils.SecurePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

abstract class PinFragment : BaseFragment(), CoroutineScope, BackHandler {
    /**
     * Assigned only in onActivityCreated, so coroutineContext and launch must not be used before
     * that callback has run.
     */
    private lateinit var job: Job
    /**
     * The view whose focus and keyboard setFocusKeyboard manages; while it is null, both the show
     * and hide paths do nothing.
     */
    private var focusedView: View? = null
    protected abstract val layoutId: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
        // whole scope.
        job = SupervisorJob()
    }

    override fun onResume() {
        super.onResume()
        setFocusKeyboard(true)
    }

    override fun onPause() {
        super.onPause()
        setFocusKeyboard(false)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Launched coroutines run on the UI thread and are cancelled together when onDestroy cancels
     * the job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Decides the next step once the check-mark fade ends: fingerprint setup when pinSetupComplete
     * is true, PIN confirmation otherwise.
     */
    inner class FocusAnimationListener(
        private val checkMarkView: View, // View background with the check mark image to transition to
        private val pinSetupComplete: Boolean // True to continue to fingerprint setup, false to continue to PIN confirmation
    ) : AnimatorListenerAdapter() {
        inner class FocusRunnable : Runnable {
            override fun run() {
                if (pinSetupComplete) {
                    requestFingerprintOrSkip()
                } else {
                    telemetry.track(
                        AppProtectionSetup.Execute(
                            AppProtectionSetup.Type.pinConfirm
                        )
                    )
                    showPinConfirmation()
                }
            }
        }

        /**
         * Runs when the 200 ms alpha fade started by animateCheckMark finishes.
         */
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)

            // Show the check mark
            checkMarkView.visibility = View.VISIBLE

            // Continue to the next step after a short delay
            checkMarkView.postDelayed(FocusRunnable(), 100)
        }
    }

    /**
     * Fingerprint setup is offered only when all three conditions hold: PIN lock is enabled, no
     * fingerprint preference is stored yet, and BiometricManager reports success. Nothing happens
     * unless the activity is a LoginActivity. In the skip branch, the un-braced if guards only the
     * telemetry call, so the result callback fires even when a PIN already exists.
     */
    private fun requestFingerprintOrSkip() {
        (activity as? LoginActivity?)?.also { activity ->
            val isFingerprintAvailable =
                StartupDataManager.isPinLockEnabled &&
                        !SecurePreferences.contains(
                            "com.prilavik.one.PREF_KEY_FINGERPRINT_ENABLED"
                        ) && // Not already set-up using fingerprints
                        BiometricManager.from(activity)
                            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS // Fingerprints are available on device
            if (isFingerprintAvailable) {
                // The answer arrives in onRequestPermissionsResult, matched on the same request
                // code 8898.
                requestPermissions(arrayOf(Manifest.permission.USE_FINGERPRINT), 8898)
            } else {
                if (SecurePreferences.getString(
                        "com.prilavik.one.PREF_KEY_PIN",
                        null
                    ) == null
                ) // If we didn't already have a PIN
                    telemetry.track(
                        AppProtectionSetup.Skip(
                            AppProtectionSetup.Type.biometrics
                        )
                    )
                (activity as ResultListener?)?.fragmentResult(this)
            }
        }
    }

    private fun showPinConfirmation() {
        // The transaction uses the same name for its tag and back-stack entry, so pressing back
        // pops to this PIN screen with the reverse slide animations.
        val fragment = PinConfirmationFragment()
        (activity as? LoginActivity)?.also { activity ->
            activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_slide_in_left,
                    R.anim.fragment_slide_out_left,
                    R.anim.fragment_slide_in_right,
                    R.anim.fragment_slide_out_right
                )
                .replace(R.id.login_content_layout, fragment, "PinConfirmationFragment")
                .addToBackStack("PinConfirmationFragment")
                .commit()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Any other request code passes straight to super. A denied result or an empty one, such
        // as a cancelled request, leaves the current screen unchanged.
        if (requestCode == 8898) {
            val activity = activity as? LoginActivity ?: return
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                telemetry.track(
                    AppProtectionSetup.Execute(
                        AppProtectionSetup.Type.biometrics
                    )
                )
                // No addToBackStack here, so pressing back from fingerprint registration does not
                // return to this screen.
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_slide_in_left,
                        R.anim.fragment_slide_out_left,
                        R.anim.fragment_slide_in_right,
                        R.anim.fragment_slide_out_right
                    )
                    .replace(
                        R.id.login_content_layout,
                        FingerprintRegistrationFragment()
                    ).commit()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Starts the fade from the view's current alpha to 1. The listener then picks the next step
     * from isFinished. Focus moves to focusView, and focusedView is cleared so a later onResume no
     * longer brings the keyboard back for a digit field.
     */
    protected open fun animateCheckMark(
        checkMarkView: View,
        focusView: View,
        isFinished: Boolean
    ) {
        // Fade in check
        checkMarkView.animate()
            .alpha(1.0f)
            .setDuration(200)
            .setListener(FocusAnimationListener(checkMarkView, isFinished))
        setFocusedView(null)
        focusView.requestFocus()
        setFocusKeyboard(false)
    }

    /**
     * When true, focus is requested at once and the keyboard is shown 100 ms later. Because
     * focusedView is read again at that point, a view switched in between gets the keyboard. When
     * false, the keyboard is hidden for the current focusedView.
     */
    protected fun setFocusKeyboard(focusKeyboard: Boolean) {
        if (focusKeyboard) {
            focusedView?.requestFocus()
            focusedView?.postDelayed(
                {
                    focusedView?.also {
                        KeyboardUtils.showKeyboard(it)
                    }
                }, 100
            )

        } else {
            focusedView?.let {
                KeyboardUtils.hideKeyboard(it)
            }
        }
    }

    /**
     * Clears focus on the old view before focusing the new one. The keyboard is shown only for
     * EditText views, and passing null just drops the current focus.
     */
    protected fun setFocusedView(view: View?) {
        this.focusedView?.clearFocus()
        view?.requestFocus()
        this.focusedView = view

        if (view is EditText) {
            setFocusKeyboard(true)
        }
    }

    /**
     * Claims every back press. The only work done on back is clearing SecurityTokenStore.
     */
    override fun canHandleBack(): Boolean = true

    override fun onBackPressed() {
        SecurityTokenStore.clear()
    }

    companion object
}
