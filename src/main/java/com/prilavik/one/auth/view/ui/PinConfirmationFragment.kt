/*
 * Drives a PIN entry screen from the activity-scoped PinViewModel. Text typed into pin_confirm is
 * pushed into viewModel.confirmation, each digit's LiveData tints one of four confirm images, and
 * pinStatus decides the outcome. A status of 0 records telemetry and plays the check-mark
 * animation, while 1 vibrates, shakes the row and then counts a failed attempt and clears the
 * field. A true showLockout resets the attempts and calls onPinConfirmationFailed, which clears
 * the PIN, shows a toast and goes back.
 */
package com.prilavik.one.auth.view.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.profile.models.R as ProfileR
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.Authenticator
import com.prilavik.one.auth.terms.PinViewModel
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.utils.SecurePreferences
import com.prilavik.one.views.ScreenHeader

open class PinConfirmationFragment : PinFragment(), TelemetrySource {

    override val metrics: AppScreen
        get() = screen

    private val screen = AppScreen.pinConfirm

    override val layoutId = R.layout.fragment_pin_confirm
    /**
     * Built lazily on first use, once the view exists; the list order is the digit index that
     * PinDigitColorObserver uses, so index 0 is the first image.
     */
    internal val confirmImages by lazy {
        listOf(
            requireView().findViewById(R.id.first_confirm) as ImageView,
            requireView().findViewById(R.id.second_confirm) as ImageView,
            requireView().findViewById(R.id.third_confirm) as ImageView,
            requireView().findViewById(R.id.fourth_confirm) as ImageView
        )
    }

    /**
     * Assigned in onActivityCreated; onResume, onPinConfirmationFailed and the text watcher read
     * it, so they rely on that call having run first.
     */
    private lateinit var viewModel: PinViewModel

    override fun animateCheckMark(checkMarkView: View, focusView: View, pinSetupComplete: Boolean) {
        super.animateCheckMark(checkMarkView, focusView, pinSetupComplete)

        // Once the PIN is accepted, Authenticator.authEnabled is turned off and the keyboard is
        // hidden.
        Authenticator.authEnabled = false

        view?.let { KeyboardUtils.hideKeyboard(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.also {
            setFocusedView(requireView().findViewById(R.id.pin_confirm))

            viewModel = ViewModelProvider(it).get(PinViewModel::class.java)
            // On lockout the counter is reset before onPinConfirmationFailed runs, so a later
            // attempt starts from zero failures.
            viewModel.showLockout.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    viewModel.resetFailedAttempts()
                    onPinConfirmationFailed()
                }
            })

            // Each digit's LiveData gets its own observer that carries its position in the list.
            viewModel.getDigitStatesList().forEachIndexed { index, liveData ->
                liveData.observe(viewLifecycleOwner, PinDigitColorObserver(index, this))
            }
            viewModel.pinStatus.observe(viewLifecycleOwner, Observer {
                when (it) {
                    0 -> {
                        // The same success status is tracked as a setup submit while the state
                        // machine is at PinSetup, and as an entry completion otherwise.
                        if (AuthStateMachine.currentStep == AuthStateMachine.Step.PinSetup) {
                            telemetry.track(Authentication.AppProtectionSetup.Submit(Authentication.AppProtectionSetup.Type.pinConfirm))
                        } else {
                            telemetry.track(Authentication.AppProtectionEntry.Complete(Authentication.AppProtectionEntry.Type.pin))
                        }

                        animateCheckMark(requireView().findViewById(R.id.four_digit_check), requireView().findViewById<ScreenHeader>(R.id.toolbar), true)
                    }

                    1 -> {
                        activity?.also { activity ->
                            val service = activity.getSystemService(Context.VIBRATOR_SERVICE)
                            // If no Vibrator is returned, neither vibration nor shake happens, and
                            // no failed attempt is registered, since that step lives in the
                            // animation listener.
                            if (service is Vibrator) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    // Waveform has no initial delay, a 70 ms buzz, a 50 ms pause
                                    // and another 70 ms buzz; repeat index -1 plays it once. Older
                                    // releases use the array overload.
                                    service.vibrate(longArrayOf(0, 70, 50, 70), -1)
                                } else {
                                    service.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 70, 50, 70), -1))

                                }

                                val animation = AnimationUtils.loadAnimation(requireContext(), com.briribex.one.profile.models.R.anim.anim_shake)
                                animation.setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationRepeat(p0: Animation?) {}
                                    override fun onAnimationStart(p0: Animation?) {}

                                    // Counting the failure and clearing the field wait until the
                                    // shake ends, so the wrong digits stay visible during it;
                                    // clearing feeds an empty text back through the watcher.
                                    override fun onAnimationEnd(p0: Animation?) {
                                        viewModel.registerFailedAttempt()
                                        view?.findViewById<EditText>(R.id.pin_confirm)?.setText(null)
                                    }

                                })

                                requireView().findViewById<LinearLayout>(R.id.pin_container).startAnimation(animation)
                            }
                        }
                    }
                }
            })
        }
    }

    protected open fun onPinConfirmationFailed() {
        viewModel.clearPin()
        MessageDispatcher.showToastResource(ProfileR.string.Pin_ConfirmationFailed)
        // Leaves this screen through the activity's own back handling, since this fragment's
        // onBackPressed does nothing.
        activity?.onBackPressed()
    }

    /**
     * Left empty, so this fragment takes no action of its own when back reaches it.
     */
    override fun onBackPressed() {}

    override fun canHandleBack(): Boolean {
        // Back is allowed when PIN lock is off or no PIN is stored yet; with lock enabled and a
        // stored PIN it returns false.
        return !StartupDataManager.isPinLockEnabled || SecurePreferences.getString("com.prilavik.one.PREF_KEY_PIN", null) == null
    }

    override fun onResume() {
        super.onResume()

        // Resetting confirmation on every resume drops any value kept from before the fragment was
        // paused.
        viewModel.confirmation.value = null

        setFocusedView(requireView().findViewById(R.id.pin_confirm))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ScreenHeader>(R.id.toolbar).setCustomBackListener(View.OnClickListener {
            activity?.onBackPressed()
        })

        // isScreenReaderFocusable exists only from API 28, so older releases make the container
        // plainly focusable instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            requireView().findViewById<LinearLayout>(R.id.pin_container).isFocusable = true
        } else {
            requireView().findViewById<LinearLayout>(R.id.pin_container).isScreenReaderFocusable = true
        }
        // Tapping anywhere on the digit row brings up the keyboard and refocuses the hidden input
        // field.
        requireView().findViewById<LinearLayout>(R.id.pin_container).setOnClickListener {
            setFocusKeyboard(true)

            setFocusedView(requireView().findViewById(R.id.pin_confirm))
        }

        requireView().findViewById<EditText>(R.id.pin_confirm).addTextChangedListener(object : EmptyTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Writes only when the stored value differs from the text's string form, so
                // unchanged text causes no new LiveData update.
                if (viewModel.confirmation.value != s.toString()) {
                    viewModel.confirmation.value = s
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
