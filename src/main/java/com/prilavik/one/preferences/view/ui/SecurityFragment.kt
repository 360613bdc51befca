/*
 * Builds the security settings screen: a change-password button that opens ChangePasswordActivity
 * and a fingerprint-unlock switch stored in SecurePreferences. The binding receives a ClickHandler
 * whose View-taking methods handle the button and the switch. The switch is enabled only when pin
 * lock is on and the device has fingerprint hardware with enrolled fingerprints, and its checked
 * state is loaded from the stored preference. Toggling it writes the new value back under the same
 * key.
 */
package com.prilavik.one.preferences.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.activities.ChangePasswordActivity
import com.prilavik.one.binding.SecuritySettingsBinding
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.imagetools.ImageDrawable
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.preferences.viewmodels.PreferencesViewModel
import com.prilavik.one.utils.SecurePreferences

class SecurityFragment : BaseFragment() {

    private lateinit var binding: SecuritySettingsBinding
    private lateinit var viewModel: PreferencesViewModel

    override val metrics: AppScreen
        get() = screen
    private val screen = AppScreen.securitySettings

    /**
     * Inner so it can use the fragment's activity, startActivity and saveFingerprintPref.
     */
    inner class ClickHandler {
        fun onChangePasswordClick(view: View) {
            val i = Intent(
                activity,
                ChangePasswordActivity::class.java
            )
            startActivity(i)
        }

        fun onFingerprintToggled(view: View) {
            // Views other than a Switch are ignored, so nothing is saved for them.
            if (view !is Switch) return
            // isChecked already holds the state after the toggle, so the stored value matches what
            // the user sees.
            saveFingerprintPref(view.isChecked())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast requires a BaseActivity host; using it as owner shares the activity's view
        // model.
        val baseActivity = activity as BaseActivity
        viewModel = ViewModelProvider(baseActivity).get(PreferencesViewModel::class.java)
        binding.setSecurityState(ClickHandler())
        binding.setChecked(viewModel.isCompactLayout)

        // Fingerprint unlock is offered only with pin lock on and a usable fingerprint reader
        binding.setSwitchEnabled(StartupDataManager.isPinLockEnabled &&
            FingerprintManagerCompat.from(baseActivity).let { it.isHardwareDetected() && it.hasEnrolledFingerprints() })
        // The default of false applies when the preference has never been saved.
        val fingerprintSwitch = requireView().findViewById<Switch>(R.id.toggle_fingerprint)
        fingerprintSwitch.setChecked(SecurePreferences.getBoolean(PREF_KEY_FINGERPRINT_ENABLED, false))
        val button = requireView().findViewById<Button>(R.id.change_password)
        // If the asset is null, sizing is skipped and the button gets no end drawable.
        var lock = ImageDrawable.asset(R.drawable.ic_action_lock)
        lock?.let {
            // The icon is resized to the same pixel value for width and height, which is 19dp
            // converted for this display.
            val size = ImageUtils.dpToPx(19)
            it.setSize(size, size)
        }
        // Relative placement puts the icon at the end side, which is the left in right-to-left
        // layouts.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, lock, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SecuritySettingsBinding.inflate(inflater, container, false)
        return binding
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called from onFingerprintToggled with the new checked value, overwriting any earlier value
     * under the single key.
     */
    private fun saveFingerprintPref(enable: Boolean) {
        SecurePreferences
            .edit()
            .putBoolean(PREF_KEY_FINGERPRINT_ENABLED, enable)
            .apply()
    }

    companion object {
        /**
         * This key is read when the screen is built and written on toggle, so the switch reflects
         * the last saved choice.
         */
        private const val PREF_KEY_FINGERPRINT_ENABLED = "com.prilavik.one.PREF_KEY_FINGERPRINT_ENABLED"
    }
}
