/*
 * Builds the settings screen. A layout binding receives a Handlers object for clicks and the
 * activity-scoped PreferencesViewModel for state. The click handlers either push sub-screens into
 * the activity's composableContent container, start external or system activities, or show
 * confirmation dialogs that clear stored data or sign the user out. onCreateView must run first so
 * the binding exists. onViewCreated then wires the view model, decorates the navigation buttons,
 * decides whether the biometric switch is enabled and triggers refreshes. Handlers read viewModel
 * only when clicked, so they rely on onViewCreated having already assigned it.
 */
package com.prilavik.one.preferences.view.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.common.AppInfo
import com.briribex.one.common.LogSender
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.ScreenView
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.audio.services.ResourceIdResolver
import com.prilavik.one.auth.Authenticator
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.PreferencesBinding
import com.prilavik.one.dimens.ImageSizes
import com.prilavik.one.http.openLinkInternalOrExternal
import com.prilavik.one.imagetools.ImageDrawable
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.location.cache.ActionCache
import com.prilavik.one.location.cache.ApplicationDataCache
import com.prilavik.one.location.cache.ImageCache
import com.prilavik.one.preferences.viewmodels.PreferencesViewModel
import com.prilavik.one.utils.SecurePreferences
import com.prilavik.one.utils.UiUtils
import com.prilavik.one.utils.showToast
import com.prilavik.one.zendesk.view.ui.ZendeskActivity
import de.psdev.licensesdialog.LicensesDialog
import java.util.Calendar
import kotlinx.coroutines.launch
import org.kodein.di.instance

class PreferencesFragment : BaseFragment() {
    /**
     * Counts down taps on the version text: the first tap leaves 1, the second leaves 0, and the
     * third opens LogActivity and resets the count to 2.
     */
    private var tapCount = 2
    
    private lateinit var binding: PreferencesBinding
    private lateinit var viewModel: PreferencesViewModel
    
    override val metrics = AppScreen.settings
    /**
     * Resolved through Kodein's instance() delegate, so the dependency is looked up from the
     * fragment's DI container rather than constructed here.
     */
    private val logHelper: LogSender by instance()
    private val appInfo: AppInfo by instance()
    
    /**
     * Inner class so each handler can reach the fragment's activity, viewModel and helpers; an
     * instance is handed to the binding in onCreateView and the layout calls these methods on
     * clicks.
     */
    inner class Handlers {
        fun onPrivacyPolicyClicked(v: View) {
            val screen = AppScreen.privacyStatement

            if (activity != null) {
                // A blank link resource means nothing is opened; the activity check keeps the
                // later activity!! from failing after the fragment detaches.
                getString(R.string.privacy_link).takeIf { it.isNotBlank() }?.let {
                    val uri = it.toUri()

                    activity!!.openLinkInternalOrExternal(uri, false, screen)
                }
            }
        }

        fun onTermsOfServiceClicked(v: View) {
            val screen = AppScreen.termsOfService

            if (activity != null) {
                // Same blank-link and detached-activity guards as the privacy policy handler.
                getString(R.string.tos_link).takeIf { it.isNotBlank() }?.let {
                    val uri = it.toUri()

                    activity!!.openLinkInternalOrExternal(uri, false, screen)
                }
            }
        }

        fun onBiometricToggled(v: View) {
            val context = v.context
            val settingsHelper = viewModel.settingsHelper

            settingsHelper.askToChangeIcon(context, true) { useFaceId ->
                viewModel.pushAllowed.value = useFaceId
            }
        }      
        
        fun onPushSettingsClicked(v: View) {
            viewModel.loadingState.value = true
        }

        fun onSecurityClicked(v: View) {
            if (activity != null) {
                // Replaces the shared content container and adds the transaction to the back
                // stack, so Back pops to this screen using the pop animations.
                activity!!.supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in_right,   // enter
                        R.anim.exit_to_left,     // exit
                        R.anim.pop_enter_from_left,   // popEnter
                        R.anim.pop_exit_to_right)     // popExit
                    .replace(R.id.composableContent, SecurityFragment())
                    .addToBackStack(null)
                    .commit()
            }
        }

        fun openBackendSystems(v: View) {
            if (activity != null) {
                // Same replace-and-back-stack navigation as the security screen, targeting
                // BackendSystemsFragment.
                activity!!.supportFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_in_right,   // enter
                            R.anim.exit_to_left,     // exit
                            R.anim.pop_enter_from_left,   // popEnter
                            R.anim.pop_exit_to_right)     // popExit
                        .replace(R.id.composableContent, BackendSystemsFragment())
                        .addToBackStack(null)
                        .commit()
            }
        }


        fun onManageAppSettingsClicked(v: View) {
            // Opens the system app-details settings page for the package name given by
            // ImageSizes.cachedKey.
            val intent  = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", ImageSizes.cachedKey, null)
            }

            startActivity(intent)
        }

        fun onLanguageClicked(v: View) {
            if (activity != null) {
                // Same navigation pattern, showing LanguageSelectorFragment.
                activity!!.supportFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_in_right,   // enter
                            R.anim.exit_to_left,     // exit
                            R.anim.pop_enter_from_left,   // popEnter
                            R.anim.pop_exit_to_right)     // popExit
                        .replace(R.id.composableContent, LanguageSelectorFragment())
                        .addToBackStack(null)
                        .commit()
            }
        }


        fun onContactSupportClicked(v: View) {
            val context = activity ?: return
            val supportLink = viewModel.supportLink.value

            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The subject is the support_request_subject string formatted with the app name
                // resolved by ResourceIdResolver, appended to a mailto URI addressed to the view
                // model's supportLink.
                data = ("mailto:?to=$supportLink&subject=" + getString(R.string.support_request_subject, getString(ResourceIdResolver.getAppNameResId()))).toUri()
            }

            // resolveActivity returns null when no installed app handles the mailto intent, so the
            // toast replaces a start that would otherwise throw.
            if (intent.resolveActivity(context.packageManager) != null) {
                startActivity(intent)
            } else {
                // No emails are set up for this device
                context.showToast(R.string.NoEmailApp_Error)
            }
        }

        fun onHelpCenterClicked(v: View) {
            val context = activity ?: return
            // Starts the help-center activity from the fragment's host.
            val intent = Intent(context, ZendeskActivity::class.java)

            startActivity(intent)
        }

        fun onSendLogsClicked(v: View) {
            val context = activity ?: return

            // Runs on the view model's UI scope because promptUserToSendLogs is suspending; only
            // the no-app and I/O results produce a toast, every other result is silent.
            viewModel.uiScope.launch {
                when(logHelper.promptUserToSendLogs(context)) {
                    LogSender.LogSendResult.NO_APP_INSTALLED_ERROR ->
                        Toast.makeText(context, R.string.NoEmailApp_Error, Toast.LENGTH_SHORT).show()

                    LogSender.LogSendResult.IO_ERROR ->
                        Toast.makeText(context, R.string.CouldNotCreateLog, Toast.LENGTH_SHORT).show()

                    else -> Unit
                }
            }
        }

        fun onLicensesClicked(v: View) {
            val screen = AppScreen.licenses
            // The screen view is tracked before the context check, so it is recorded even when the
            // dialog cannot be shown.
            telemetry.track(ScreenView.Default(screen, screenName))

            val ctx = context ?: return

            // show() returns the displayed dialog, whose context is then used for the
            // accessibility announcement below.
            val dialog = LicensesDialog
                    .Builder(ctx)
                    .setNotices(R.raw.notices)
                    .setIncludeOwnLicense(true)
                    .setTitle(R.string.Licenses)
                    .setShowFullLicenseText(true)
                    .build()
                    .show()

            // Announce the opened screen
            UiUtils.announce(dialog.context, UiUtils.getScreenOpeningAnnouncement(screen, dialog.context, null, dialog::class.java.simpleName))
        }

        fun onDeleteDataClicked(v: View) {
            showDeleteDataDialog()
        }

        fun onLogoutClicked(v: View) {
            showLogoutDialog()
        }
    }
    
    /**
     * Offers a multi-choice list of stored data to wipe; nothing is cleared until Delete is
     * pressed.
     */
    private fun showDeleteDataDialog() {
        val ctx = context ?: return
        val builder = AlertDialog.Builder(ctx)

        builder.setTitle("Table Items to Delete")
        val listItems = arrayOf("Application Data", "Images", "Tokens", "Refresh Time")
        // Index-aligned with listItems and mutated by the choice listener, so the positive button
        // reads the user's final selection from it.
        val checkedItems = booleanArrayOf(false, false, false, false)

        builder.setMultiChoiceItems(listItems, checkedItems
        ) { _, which, isChecked -> // The indexes of the items that the user has checked
            checkedItems[which] = isChecked
        }

        builder.setPositiveButton("Delete"
        ) { dialog, _ ->
            for (i in checkedItems.indices) {

                if (checkedItems[i]) {
                    try {
                        when {
                            listItems[i].equals("Tokens", ignoreCase = true) -> {
                                SecurityTokenStore.clear()
                            }
                            listItems[i].equals("Refresh Time", ignoreCase = true) -> {
                                val cal = Calendar.getInstance()
                                // Calendar is lenient, so subtracting 2 from HOUR rolls back
                                // across the AM/PM or day boundary, e.g. 1:15 becomes 23:15 of the
                                // previous day, giving a timestamp two hours earlier.
                                cal[Calendar.HOUR] = cal[Calendar.HOUR] - 2
                                val refreshTime = cal.timeInMillis
                                // The earlier timestamp is stored under the RefreshTime key with
                                // an asynchronous apply().
                                SecurePreferences.edit().putLong("RefreshTime", refreshTime).apply()
                            }
                            listItems[i].equals("Application Data", ignoreCase = true) -> {
                                ApplicationDataCache().clear()
                                ActionCache().clear()
                                ActionCache().clear()
                            }
                            listItems[i].equals("Images", ignoreCase = true) -> {
                                ImageCache().clear()
                            }
                        }
                    }
                    catch (e: Exception) {
                        logger.error(e.message, e)
                    }
                }
            }

            dialog.dismiss()
        }

        builder.setNegativeButton("Cancel"
        ) { dialog, _ -> dialog.cancel() }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Asks for confirmation before signing out; choosing No leaves everything unchanged.
     */
    private fun showLogoutDialog() {
        val ctx = context ?: return

        AlertDialog.Builder(ctx)
            .setTitle(R.string.LogoutConfirmation)
            .setMessage(R.string.LogoutConfirmationMessage)
            .setPositiveButton(R.string.Yes) { _, _ ->
                telemetry.track(Authentication.SignOut.UserSignedOut(AppScreen.settings))
                // The sign-out event is tracked first, then logoutUser receives the host activity
                // and the fragment's DI container.
                Authenticator.logoutUser(activity, di)
            }
            .setNegativeButton(R.string.No) { _, _ ->
                /*do nothing*/
            }
            .create().show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container; the fragment manager adds the returned root
        // itself.
        binding = PreferencesBinding.inflateDefault(inflater, container, false)
        // Binds the click handlers before viewModel is assigned; that is fine only because the
        // handlers read it lazily on click.
        binding.setViewModel(Handlers())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as AppCompatActivity
        // Scoped to the activity, so the same view model instance is shared with other fragments
        // in that activity and outlives this fragment's view.
        viewModel = ViewModelProvider(activity)[PreferencesViewModel::class.java]

        // Sets the menu icons for each of the nav buttons
        val nextIcon = ImageDrawable.fromResource(R.drawable.ic_chevron_forward_24dp)?.apply {
            // One 19dp chevron, converted to pixels and sized square, is shared by all eleven
            // buttons; if the resource lookup returns null, the buttons get no end icon.
            ImageUtils.dpToPx(19).let { width ->
                setSize(width, width)
            }
        }

        val navButtons = listOf(
            requireView().findViewById<Button>(R.id.push_settings),
            requireView().findViewById<Button>(R.id.security),
            requireView().findViewById<Button>(R.id.accounts),
            requireView().findViewById<Button>(R.id.manage_app_settings),
            requireView().findViewById<Button>(R.id.manage_app_language),
            requireView().findViewById<Button>(R.id.contact_support),
            requireView().findViewById<Button>(R.id.help_center),
            requireView().findViewById<Button>(R.id.send_logs),
            requireView().findViewById<Button>(R.id.licenses),
            requireView().findViewById<Button>(R.id.privacy_policy),
            requireView().findViewById<Button>(R.id.terms_of_service),
        )

        navButtons.forEach {
            // Places the chevron at the end edge, which follows layout direction in right-to-left
            // locales.
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, nextIcon, null)
        }


        // Set the account button text - use a custom formatting string
        // (so that it can update at runtime)
        val accountButton = requireView().findViewById<Button>(R.id.accounts)
        // The localized Accounts label plus a placeholder, e.g. a count of 3 renders as "Accounts
        // (3)", and a null count renders as 0.
        val accountFormatString = "${getString(R.string.Accounts)} (%s)"

        // Sets the text from the current value immediately, so the button is correct before the
        // observer first fires.
        viewModel.systemCount.value.let {
            accountButton.text = String.format(accountFormatString, it ?: 0)
        }

        // Observes with viewLifecycleOwner so the observer is removed when this view is destroyed.
        viewModel.systemCount.observe(viewLifecycleOwner) { count ->
            accountButton.text = String.format(accountFormatString, count ?: 0)
        }

        binding.setPreferencesViewModel(viewModel)

        // Biometric login needs the feature plus detected hardware with enrolled fingerprints
        val biometricAvailable = lazy {
            // Lazy so the fingerprint hardware is only queried when the non-compact branch needs
            // it; the && chain also skips the query when the pin lock or the feature flag is off.
            StartupDataManager.isPinLockEnabled &&
                FingerprintManagerCompat.from(activity).let {
                    it.isHardwareDetected && it.hasEnrolledFingerprints()
                }
        }

        // The compact layout always enables the switch; otherwise it needs the feature flag plus
        // pin lock, detected hardware and at least one enrolled fingerprint.
        val showBiometric = if (viewModel.isCompactLayout) {
             true
        }
        else {
            viewModel.isFeatureEnabled && biometricAvailable.value
        }

        binding.setSwitchEnabled(showBiometric)

        // The version string is formatted with appInfo.apiBaseUrl.
        binding.versionText.text = getString(R.string.one_version_text, appInfo.apiBaseUrl)

        binding.versionText.setOnClickListener {
            if (tapCount == 0) {

                startActivity(Intent(activity, LogActivity::class.java))
                tapCount = 2
            } else {
                tapCount--
            }
        }

        // Lets LiveData-backed expressions in the layout observe with the activity's lifecycle.
        binding.lifecycleOwner = activity

        // Make sure the latest settings and systems are shown
        viewModel.refreshPushSettings()
        // Refreshes run last, after the systemCount observer is registered, so new counts reach
        // the account button.
        viewModel.refreshSystems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
