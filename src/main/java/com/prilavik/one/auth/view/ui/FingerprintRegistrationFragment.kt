/*
 * Offers biometric unlock as a step of app-protection setup. The skip and enable buttons each
 * record a telemetry event, show a toast, store the fingerprint preference flag and report the
 * outcome to the hosting activity through ResultListener. Meanwhile the fingerprint image is
 * tinted with the observed primary color.
 */
package com.prilavik.one.auth.view.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.briribex.one.profile.models.R as ProfileR
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.utils.SecurePreferences
import com.prilavik.one.utils.showToast

class FingerprintRegistrationFragment : BaseFragment() {

    override val metrics: AppScreen
        get() = screen

    private val screen = AppScreen.biometricsSetup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fingerprint_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the tint to this view's lifetime, and null colors
        // are ignored so the image keeps its current tint.
        StartupDataManager.primaryColor.observe(viewLifecycleOwner, Observer { primaryColor ->
            if (primaryColor == null) return@Observer

            requireView().findViewById<ImageView>(R.id.fingerprint_image).setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
        })

        // The hosting activity is expected to implement ResultListener; when activity is null the
        // safe call skips the callback.
        requireView().findViewById<Button>(R.id.button_skip).setOnClickListener {
            telemetry.track(Authentication.AppProtectionSetup.Skip(Authentication.AppProtectionSetup.Type.biometrics))
            activity?.showToast(ProfileR.string.Unlock_BiometricUnlockDisabled)
            // Writes false under the same key that the enable button sets to true, so whichever
            // button is tapped last decides the stored setting.
            SecurePreferences.edit().putBoolean("com.prilavik.one.PREF_KEY_FINGERPRINT_ENABLED", false).apply()
            (activity as ResultListener?)?.fragmentResult(this, false)
        }

        // Unlike skip, enable calls fragmentResult without the boolean argument.
        requireView().findViewById<LinearLayout>(R.id.button_enable).setOnClickListener {
            telemetry.track(Authentication.AppProtectionSetup.Submit(Authentication.AppProtectionSetup.Type.biometrics))
            activity?.showToast(ProfileR.string.Unlock_BiometricUnlockEnabled)

            SecurePreferences.edit().putBoolean("com.prilavik.one.PREF_KEY_FINGERPRINT_ENABLED", true).apply()
            (activity as ResultListener?)?.fragmentResult(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
