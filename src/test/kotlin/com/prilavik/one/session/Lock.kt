/*
 * Drives the app lock as a user meets it, through the shared main activity controller and the
 * application's queue of started activities. afterAMinuteInTheBackground turns the screen off,
 * stops the main screen, moves the main looper's clock past a minute and brings the screen back.
 * It then builds the LoginActivity the app starts with the PIN step and waits until that
 * activity's unlock fragment is resumed. unlockScreen and enterPin both work on the activity this
 * call returns.
 */
package com.prilavik.one.session

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.view.ui.PinTouchAuthenticateFragment
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.mainController
import com.prilavik.one.runUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The PIN lock as a user meets it. */
object Lock {
    /**
     * The screen turns off on the main screen, a minute passes, the user comes back: returns the unlock screen that
     * the app opens (LoginActivity with the PIN entry step).
     */
    fun afterAMinuteInTheBackground(): LoginActivity {
        val main = mainController.get()
        val app = shadowOf(main.application)
        // Every queued started activity is taken off first, so the queue then holds only what the
        // relock starts and the peek below can't match an older intent.
        while (app.nextStartedActivity != null) Unit
        main.application.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        mainController.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        mainController.restart().resume()
        SignInSteps.runUntil("lock") {
            app.peekNextStartedActivity()?.getSerializableExtra("com.prilavik.one.EXTRA_FRAGMENT_TO_DISPLAY") == AuthStateMachine.Step.PinEntry
        }
        val lock = Robolectric.buildActivity(LoginActivity::class.java, app.nextStartedActivity).setup().get()
        SignInSteps.runUntil("unlock screen") { unlockScreen(lock)?.isResumed == true }
        return lock
    }

    fun unlockScreen(lock: LoginActivity) =
        lock.supportFragmentManager.findFragmentByTag(PinTouchAuthenticateFragment.TAG) as PinTouchAuthenticateFragment?

    /** Types [pin] into the unlock screen's PIN field; a wrong one shakes and is cleared again. */
    fun enterPin(lock: LoginActivity, pin: String, wrong: Boolean) {
        val field = unlockScreen(lock)!!.requireView().findViewById<EditText>(R.id.pin_confirm)
        field.setText(pin)
        if (wrong) SignInSteps.runUntil("wrong PIN refused") { field.text.isNullOrEmpty() }
    }
}
