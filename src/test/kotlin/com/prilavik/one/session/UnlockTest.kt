/*
 * Signs in to the main screen, lets the biometric manager report that it can authenticate, relocks
 * the app through Lock and waits for the biometric prompt. After the prompt is cancelled, a wrong
 * PIN must be cleared and the right one must make the lock activity finish.
 */
package com.prilavik.one.session

import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * A minute in the background locks the app: the unlock screen opens the biometric prompt (androidx.biometric); the
 * user cancels it, a wrong PIN is refused and the right PIN unlocks.
 */
@RunWith(AppTestRunner::class)
class UnlockTest {
    @Test
    fun rightPinUnlocksAfterAMinuteInTheBackground() {
        val main = SignInSteps.signInToMain()
        // The stand-in phone has an enrolled fingerprint (set up with the PIN, biometric unlock switched on).
        Shadow.extract<ShadowBiometricManager>(main.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        val lock = Lock.afterAMinuteInTheBackground()
        SignInSteps.runUntil("biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        println("Lock screen shows: ${AppStart.texts(lock)}; biometric prompt: ${ShadowBiometricPrompt.getCurrentPrompt()!!.title}")
        ShadowBiometricPrompt.cancelCurrentSession()
        // With wrong = true, enterPin waits for the field to be cleared again. The right PIN is
        // not waited on there; the finishing check below does that.
        Lock.enterPin(lock, "2468", wrong = true)
        Lock.enterPin(lock, "1357", wrong = false)
        SignInSteps.runUntil("unlocked") { lock.isFinishing }
        assertTrue(lock.isFinishing)
        println("After the right PIN the lock screen closes; main screen: ${AppStart.texts(main)}")
    }
}
