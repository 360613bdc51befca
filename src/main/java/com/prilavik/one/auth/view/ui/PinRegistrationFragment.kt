/*
 * Provides the first PIN setup step. It inflates fragment_pin_register through data binding and
 * binds the PinViewModel shared across the activity. It wires four PinEditText digit fields so
 * that typing a digit moves focus forward and gotoPreviousAction moves it back. When the view
 * model's pinComplete becomes true, it tracks a submit event and runs the base check-mark
 * animation with isFinished set to false. That path continues to PinConfirmationFragment.
 */
package com.prilavik.one.auth.view.ui

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.shared.telemetry.Authentication.AppProtectionSetup
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.auth.terms.PinViewModel
import com.prilavik.one.binding.PinEntryBinding
import com.prilavik.one.views.ScreenHeader
import kotlinx.coroutines.launch

// Screen asking the user to set up a new PIN
class PinRegistrationFragment : PinFragment(), TelemetrySource {
    /**
     * Scoped to the activity rather than the fragment, so the confirmation screen reads the same
     * PIN state.
     */
    private lateinit var viewModel: PinViewModel
    private lateinit var binding: PinEntryBinding
    override val layoutId: Int = R.layout.fragment_pin_register
    override val metrics: AppScreen = AppScreen.pinSetup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Replaces the base inflate so that binding exists before onActivityCreated uses it.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.also {
            // Shared ViewModel with other Fragments in Activity
            telemetry.track(AppProtectionSetup.Execute(AppProtectionSetup.Type.pin))
            viewModel = ViewModelProvider(it).get(PinViewModel::class.java)

            // Clear any previously entered PIN and bind the view model
            viewModel.clearPin()
            binding.setPinViewModel(viewModel)
            (findDigitView(R.id.second_digit) as PinEditText).gotoPreviousAction = {
                setFocusedView(findDigitView(R.id.first_digit))
            }
            (findDigitView(R.id.third_digit) as PinEditText).gotoPreviousAction = {
                setFocusedView(findDigitView(R.id.second_digit))
            }
            (findDigitView(R.id.fourth_digit) as PinEditText).gotoPreviousAction = {
                setFocusedView(findDigitView(R.id.third_digit))
            }

            // Advance focus to the next digit when one is entered
            (findDigitView(R.id.first_digit) as PinEditText).addTextChangedListener(
                DigitTextWatcher(findDigitView(R.id.second_digit) as PinEditText)
            )
            (findDigitView(R.id.second_digit) as PinEditText).addTextChangedListener(
                DigitTextWatcher(findDigitView(R.id.third_digit) as PinEditText)
            )
            (findDigitView(R.id.third_digit) as PinEditText).addTextChangedListener(
                DigitTextWatcher(findDigitView(R.id.fourth_digit) as PinEditText)
            )
            (findDigitView(R.id.fourth_digit) as PinEditText).addTextChangedListener(
                DigitTextWatcher(findDigitView(R.id.first_digit) as PinEditText)
            )

            // Tied to viewLifecycleOwner, so the observer goes away with the view. Values that are
            // false or null are ignored.
            viewModel.pinComplete.observe(viewLifecycleOwner, Observer {
                if (it != true) return@Observer
                // Runs in this fragment's scope on the main thread, so it is cancelled in
                // onDestroy.
                launch {
                    telemetry.track(AppProtectionSetup.Submit(AppProtectionSetup.Type.pin))
                    // The toolbar takes focus, which pulls it away from the digit fields while the
                    // check mark shows.
                    animateCheckMark(
                        findDigitView(R.id.four_digit_check) as ImageView,
                        findDigitView(R.id.toolbar) as ScreenHeader,
                        isFinished = false
                    )
                }
            })

            // Focus the first digit and show the keyboard
            setFocusedView((findDigitView(R.id.first_digit) as PinEditText))
            // Asks for the keyboard explicitly, whatever view type the first digit field turns out
            // to be.
            setFocusKeyboard(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the confirmation on every return to this screen, including popping back from
        // PinConfirmationFragment.
        viewModel.confirmation.value = null
    }

    /**
     * Returns null before the view exists or when the id is missing. Callers cast the result with
     * as, so they must run only once the view has been created.
     */
    protected fun findDigitView(id: Int): View? = view?.findViewById(id)

    /**
     * Moves focus only when the field holds exactly one character, and the fourth field wraps back
     * to the first. For example, typing 7 in first_digit gives length 1, so focus moves to
     * second_digit. Deleting back to empty gives length 0, so focus stays put.
     */
    private inner class DigitTextWatcher(private val toView: View) : EmptyTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s?.length == 1) setFocusedView(toView)
        }
    }

    companion object {
        const val TAG = "PinRegistrationFragment"
    }
}
