/*
 * Provides the unlock screen for a returning user, who can either enter their PIN through the
 * inherited confirmation flow or use a biometric prompt. The biometric prompt is offered only when
 * the device reports biometrics are ready and the fingerprint preference is on. A successful
 * biometric check clears Authenticator.authEnabled, records telemetry and reports the result to
 * the host activity. Repeated wrong PINs, the forgot-PIN link and a confirmed sign-out from the
 * header icon all end in Authenticator.logoutUser. The sign-out confirmation dialog uses nested
 * listener classes that keep references to the fragment and activity so the dialog buttons can
 * reach them.
 */
package com.prilavik.one.auth.view.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.features.UserData
import com.prilavik.one.auth.Authenticator
import com.prilavik.one.utils.SecurePreferences
import com.prilavik.one.utils.showToast
import com.prilavik.one.views.ScreenHeader
import kotlinx.coroutines.launch

class PinTouchAuthenticateFragment : PinConfirmationFragment() {
    override val layoutId: Int = 2131558569

    override val metrics = AppScreen.unlock

    /**
     * Hook from PinConfirmationFragment for too many wrong PINs: the user is signed out instead of
     * being allowed to retry, and the forced-sign-out reason is tracked before logout starts.
     */
    override fun onPinConfirmationFailed() {
        activity?.showToast("Entered incorrect pin too often. Please re-authenticate.")
        telemetry.track(Authentication.SignOut.ForcedSignOut(Authentication.SignOut.ForceSignOutReason.incorrectPin))
        Authenticator.logoutUser(activity, di)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Both checks must pass: biometrics must be usable and the user must have opted in.
            // Otherwise the touch icon is left as the layout sets it and no prompt opens.
            if (BiometricManager.from(it).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
                && SecurePreferences.getBoolean("com.prilavik.one.PREF_KEY_FINGERPRINT_ENABLED", false)
            ) {
                requireView().findViewById<ImageView>(com.prilavik.one.R.id.touch_icon).apply {
                    visibility = View.VISIBLE
                    // Lets the user reopen the prompt after dismissing it, and hides the keyboard
                    // so the two inputs don't compete.
                    setOnClickListener {
                        launchBiometricPrompt()
                        setFocusKeyboard(false)
                    }
                }
                // Opens the prompt automatically 200 ms after each resume, so coming back to the
                // screen prompts again. The safe-call on view means nothing is posted if the view
                // is gone.
                view?.postDelayed({
                    setFocusKeyboard(false)
                    launchBiometricPrompt()
                }, 200L)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All header, welcome-text and forgot-PIN setup is skipped when the fragment has no
        // activity.
        activity?.let { act ->
            val userData = UserData
            userData.bindImageView(requireView().findViewById(com.prilavik.one.R.id.profile_image))
            requireView().findViewById<ScreenHeader>(com.prilavik.one.R.id.toolbar)
                .setContextIcon(
                    VectorDrawableCompat.create(resources, 2131231459, act.theme),
                    getString(R.string.SignOutTitle),
                    SignOutClickListener(this@PinTouchAuthenticateFragment, act)
                )

            requireView().findViewById<TextView>(com.prilavik.one.R.id.welcome_text).text =
                getString(R.string.WelcomeBackFormat, userData.firstName)

            // Forgetting the PIN is tracked as an aborted app-protection entry and resolved by a
            // full logout.
            requireView().findViewById<TextView>(com.prilavik.one.R.id.forgot_pin).setOnClickListener {
                telemetry.track(Authentication.AppProtectionEntry.Abort())
                Authenticator.logoutUser(act, di)
            }
        }
    }

    /**
     * Click handler for the header sign-out icon. It only asks for confirmation, and the sign-out
     * itself happens in SignOutConfirmListener.
     */
    private class SignOutClickListener(
        private val fragment: PinTouchAuthenticateFragment,
        private val activity: FragmentActivity
    ) : View.OnClickListener {

        private class SignOutConfirmListener(
            private val clickListener: SignOutClickListener
        ) : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                val fragment = clickListener.fragment
                val activity = clickListener.activity
                // Runs in the fragment's coroutine scope. Sign-out telemetry is tracked first, and
                // join makes the coroutine wait for the logout job to finish.
                fragment.launch {
                    fragment.telemetry.track(Authentication.SignOut.UserSignedOut(fragment.metrics))
                    Authenticator.logoutUser(activity, fragment.di).join()
                }
            }
        }

        // Dismisses the dialog without further action.
        private object CancelClickListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
            }
        }

        override fun onClick(view: View) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.SignOutTitle)
                .setPositiveButton(R.string.Yes, SignOutConfirmListener(this))
                .setNegativeButton(R.string.Cancel, SignOutClickListener.CancelClickListener)
                .show()
        }
    }

    /**
     * View a fingerPrint prompt to the user, allowing them to use their linked fingerprints to authenticate.
     */
    private fun launchBiometricPrompt() {
        // Declared before the prompt but only assigned once the prompt and its callback exist.
        val promptInfo: BiometricPrompt.PromptInfo
        // The main-thread executor lets the callbacks touch views, toasts and the activity
        // directly.
        val biometricPrompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Only lockout errors get a toast. Any other error, such as cancelling, falls
                    // back to PIN entry without a message.
                    if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                        activity?.showToast(R.string.Unlock_BiometricUnlockError)
                    }
                    // Gives focus back to the keyboard after one second so the user can type the
                    // PIN instead.
                    view?.postDelayed({ setFocusKeyboard(true) }, 1000L)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Authenticator.authEnabled = false
                    telemetry.track(
                        Authentication.AppProtectionEntry.Complete(Authentication.AppProtectionEntry.Type.biometrics)
                    )
                    (activity as ResultListener?)?.fragmentResult(this@PinTouchAuthenticateFragment)
                }
            })

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.app_name))
            .setSubtitle(getString(R.string.Unlock_BiometricUnlockSubtitle))
            .setNegativeButtonText(getString(R.string.Cancel))
            .build()

        // Shows the prompt, and the outcome arrives asynchronously in the callback above.
        biometricPrompt.authenticate(promptInfo)
    }

    companion object {
        const val TAG = "PinTouchAuthenticateFragment"
    }
}
