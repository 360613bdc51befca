/*
 * Follows the PIN setup that comes after a full web sign-in. A PIN followed by three wrong
 * confirmations must end in the Pin_ConfirmationFailed toast and a return to PIN registration. A
 * second PIN with a matching confirmation must then lead through the fingerprint step, whose
 * enable button shows the Unlock_BiometricUnlockEnabled toast, to the terms step.
 */
package com.prilavik.one

import android.widget.EditText
import com.prilavik.one.auth.view.ui.PinRegistrationFragment
import com.prilavik.one.auth.view.ui.TermsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** PIN setup after sign-in: mismatched confirmations are refused with the code's message, a matching one moves on. */
@RunWith(AppTestRunner::class)
class PinSetupTest {
    @Test
    fun mismatchedPinIsRefusedAndAMatchingPinMovesOn() {
        val activity = SignInSteps.signInToPinSetup()
        println("PIN setup shows: ${AppStart.texts(activity)}")
        SignInSteps.enterNewPin(activity, "1357")
        // Each attempt waits until the app has cleared the confirmation field, so the next
        // confirmPin types into an empty field.
        repeat(3) { attempt ->
            SignInSteps.confirmPin(activity, "2468")
            // Looked up afresh on each attempt; if the confirmation fragment or its field is gone,
            // the null makes the wait end at once.
            val field = SignInSteps.pinConfirmation(activity)?.view?.findViewById<EditText>(R.id.pin_confirm)
            SignInSteps.runUntil("mismatch ${attempt + 1} refused") { field?.text.isNullOrEmpty() }
        }
        // A toast is awaited only after the third mismatch.
        SignInSteps.runUntil("message") { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.Pin_ConfirmationFailed), ShadowToast.getTextOfLatestToast())
        SignInSteps.runUntil("back at PIN setup") {
            activity.supportFragmentManager.findFragmentByTag(PinRegistrationFragment.TAG)?.isResumed == true
        }
        println("After 3 mismatches: toast '${ShadowToast.getTextOfLatestToast()}'; screen: ${AppStart.texts(activity)}")

        SignInSteps.enterNewPin(activity, "1357")
        SignInSteps.confirmPin(activity, "1357")
        val fingerprint = SignInSteps.allowFingerprint(activity)
        println("After a matching PIN: ${AppStart.texts(activity)}")
        fingerprint.findViewById<android.view.View>(R.id.button_enable).performClick()
        // Asserted right after the click, without running the looper in between.
        assertEquals(activity.getString(R.string.Unlock_BiometricUnlockEnabled), ShadowToast.getTextOfLatestToast())
        SignInSteps.runUntil("terms step") { activity.supportFragmentManager.fragments.any { it is TermsFragment && it.isResumed } }
        println("After enabling biometric unlock: ${AppStart.texts(activity)}")
    }
}
