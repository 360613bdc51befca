/*
 * Serves as the base class for the app's screens. It connects each activity to dependency
 * injection, network monitoring, the shared MessageDispatcher streams (alerts, toasts, errors) and
 * session guarding. onCreate builds the progress dialog and broadcast receivers, stores
 * credentials passed in the intent and handles onboarding deep links. onResume refreshes the auth
 * step, checks the pin lock and the stored token, then registers observers, network monitoring and
 * local receivers, and onPause removes them again. The online flag is shared by the network
 * callbacks, error messages and connectivity listeners, and subclasses opt out of session checks
 * by implementing NoAuthGuard.
 */
package com.prilavik.one.base2

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briribex.one.common.BrandPalette
import com.briribex.one.common.IPushNotificationUtils
import com.briribex.one.common.Logger
import com.briribex.one.common.UserIdHandler
import com.briribex.one.common.models.Credentials
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.engine.microapps.card.CardRepository as ICardRepository
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.ScreenView
import com.briribex.one.shared.telemetry.Telemetry
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.LocaleManager
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.novoda.merlin.Bindable
import com.novoda.merlin.Connectable
import com.novoda.merlin.Disconnectable
import com.novoda.merlin.Merlin
import com.novoda.merlin.MerlinsBeard
import com.novoda.merlin.NetworkStatus
import com.scottyab.rootbeer.RootBeer
import com.prilavik.one.PrilavikOne
import com.prilavik.one.activities.AuthLockScreen
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.Authenticator
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.auth.dataaccess.StartupTask
import com.prilavik.one.base.TelemetryCrashListener
import com.prilavik.one.features.AppUsageReporting
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.common.models.AlertMessageModel
import com.prilavik.one.common.models.OneError
import com.prilavik.one.common.models.ToastMessageModel
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.http.TraceIdGenerator
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.utils.IProgramCodeService
import com.prilavik.one.utils.SecurePreferences
import com.prilavik.one.utils.UiUtils
import com.prilavik.one.utils.ValidityState
import com.prilavik.one.utils.showToast
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import java.io.File
import java.util.Collections
import java.util.WeakHashMap
import kotlin.system.exitProcess

/**
 * Implements the three Merlin callback interfaces so the network monitor built below can call back
 * into this activity, and TelemetrySource so the screen's metrics value can be read for tracking.
 */
abstract class BaseActivity : AppCompatActivity(), Connectable, Disconnectable, Bindable,
    DIAware, TelemetrySource {

    //region Properties
    override val di by closestDI()
    protected val logger: Logger by instance()
    protected val telemetry: Telemetry by instance()
    private val programCodeService: IProgramCodeService by instance()
    private val cardRepository: ICardRepository by instance()
    /**
     * Built lazily on the first call to startNetworkMonitoring; all three callback kinds are
     * enabled so that the matching register calls there take effect.
     */
    private val merlin by lazy {
        Merlin.Builder()
            .withConnectableCallbacks()
            .withDisconnectableCallbacks()
            .withBindableCallbacks()
            .build(this)
    }
    /**
     * Always true here; a subclass turns off the status-bar colouring in onCreate by overriding
     * isImageToolsEnabled, not by changing this field.
     */
    private val imageToolsEnabled = true
    private val userIdHandler: UserIdHandler by instance()
    private val brandPalette: BrandPalette by instance()
    private val pushNotificationUtils: IPushNotificationUtils by instance()

    companion object {
        // Lives in the companion, so it is shared by every activity instance in the process and
        // the crash reporting setup in onCreate runs once per process.
        private var crashReportingStarted: Boolean = false
        // Process-wide and writable only from this class: from the intent extra in onCreate or
        // from the OK button of the credentials dialog.
        var credentials: Credentials? = null
            private set
    }

    /**
     * With the default doNotTrack value, trackVisibleScreen sends nothing unless a subclass
     * overrides metrics.
     */
    override val metrics: AppScreen = AppScreen.doNotTrack
    open val screenName: String = TraceIdGenerator.generateTraceId(javaClass)

    /**
     * Activities implementing this skip the session guarding: no screen-off receiver,
     * no token validity check on resume and no logout on a 511 error.
     */
    interface NoAuthGuard

    /**
     * Starts as true and is corrected from the MerlinsBeard check when network monitoring starts
     * in onResume.
     */
    private var online = true

    fun isOnline() = online
    //endregion

    //region Listeners
    /**
     * Called when the device's connectivity is re-established after being disconnected
     */
    override fun onConnect() = setOnlineStatus(true)

    /**
     * Called when the device loses its network connection
     */
    override fun onDisconnect() = setOnlineStatus(false)

    /**
     * Called when bound to the network monitor; goes offline if no network is available.
     *
     * @param networkStatus The current connection information.
     */
    override fun onBind(networkStatus: NetworkStatus) {
        // Only the unavailable case is acted on here; the available case is already covered by the
        // initial check in startNetworkMonitoring.
        if (!networkStatus.isAvailable) onDisconnect()
    }

    /**
     * Backed by a WeakHashMap, so listeners are held weakly: a lambda referenced only by this set
     * can be collected and stop receiving updates, and callers must keep their own reference.
     */
    private val connectivityListeners: MutableSet<(Boolean) -> Unit> =
        Collections.newSetFromMap(WeakHashMap())

    fun addConnectivityListener(listener: (Boolean) -> Unit) {
        connectivityListeners.add(listener)
        // The listener is called at once with the current state, so it starts in sync before any
        // change occurs; adding the same lambda again does not duplicate it.
        listener(online)
    }
    //endregion

    open fun trackVisibleScreen(isVisible: Boolean = true) {
        // Sends a screen view only when visible and when the screen has a real metrics value.
        if (isVisible && metrics != AppScreen.doNotTrack)
            telemetry.track(ScreenView.Default(metrics, screenName))
    }

    open fun isImageToolsEnabled() = imageToolsEnabled

    abstract fun getContentView(): View

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped before it reaches super, so every resource lookup in the activity
        // resolves with the locale chosen through LocaleManager.
        super.attachBaseContext(LocaleManager.wrapContext(newBase))
    }

    /**
     * Returns the value of the com.briribex.one.common.extras.IS_FRESH_START boolean extra
     * from the intent that was passed to the activity.
     * The value is removed from the extras once read.
     * Intent can be null.
     * False means exists but false, or missing entirely.
     */
    private fun consumeFreshStartFlag(intent: Intent?): Boolean {
        // A null intent or a missing extra yields false; the extra is removed only when it was
        // true, so a later resume with the same intent no longer counts as a fresh start.
        return intent?.run {
            getBooleanExtra("com.briribex.one.common.extras.IS_FRESH_START", false).also {
                if (it) removeExtra("com.briribex.one.common.extras.IS_FRESH_START")
            }
        } ?: false
    }

    /**
     * Ensures that the application has called the logusage endpoint (on startup),
     * performed a cleaning on the downloads folder, and refreshed push notification info.
     */
    private fun ensureAppStartUpkeep(isLaunchActivity: Boolean) {
        val isFreshStart = consumeFreshStartFlag(intent)
        // The upkeep runs when the intent carried the fresh-start flag or when the argument is
        // true; onResume passes whether the app was online.
        if (isFreshStart || isLaunchActivity) {
            // The network call, the downloads cleanup and the push token refresh run one after
            // another inside this coroutine, which is cancelled with the activity's lifecycle; the
            // code after the launch block does not wait for them.
            lifecycleScope.launch {
                // Logs session to the usage endpoint
                HttpHelper.delete("app/logusage", silentOnTimeout = true)

                // clear any files in the download folder
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let { downloadsDir ->
                    if (downloadsDir.isDirectory) {
                        // list() returns null when the folder cannot be read, which skips the
                        // loop; only top-level entries are visited and the result of each delete
                        // is ignored.
                        downloadsDir.list()?.forEach {
                            val fileToDelete = File(downloadsDir, it)
                            fileToDelete.delete()
                        }
                    }
                }
                pushNotificationUtils.refreshPushNotificationToken()
            }

            StartupTask.refresh(StartupDataManager, this)
            cardRepository.clearAll()
        }
    }

    //region Error Handling
    private fun handleError(error: OneError) {
        // The error's own message wins; otherwise the text depends on the online flag, e.g.
        // offline gives NoInternetAvailable and online gives the generic microapp error text.
        val message: String = error.message ?: if (!online) {
            getString(R.string.NoInternetAvailable)
        } else {
            getString(R.string.Microapp_Message_Error)
        }

        CrashLogger.debug("Error handled: $error", tag = "BaseActivity")
        // Branch order matters: a 401 always opens the credentials dialog and a 511 never reaches
        // the server-error dialog even if it counts as a server error; on a NoAuthGuard screen, or
        // while waiting for an AuthV3 token, a 511 does nothing.
        when {
            error.statusCode == 401 -> {
                CredentialsUpdateDialog(error).run()
            }
            error.statusCode == 511 -> if (this !is NoAuthGuard && AuthStateMachine.currentStep != AuthStateMachine.Step.AuthV3Token) {
                Authenticator.performLogoutStatic(this, di)
            }
            error.isServerError -> {
                // The resolved message is inserted into the Error_ServerFormat template.
                val serverErrorMessage = getString(R.string.Error_ServerFormat, message)
                // isCritical is passed as dismissOnClick, so a critical error closes this activity
                // once the user presses OK.
                showErrorDialog(
                    serverErrorMessage,
                    getString(R.string.Microapp_Title_Error),
                    error.isCritical,
                    error
                )
            }
            else -> showErrorDialog(
                message,
                getString(R.string.Microapp_Title_Error),
                error.isCritical,
                error
            )
        }
    }
    //endregion

    private inner class CredentialsUpdateDialog(val error: OneError) : Runnable {
        /**
         * Asks for a username and password for error.systemName; OK stores them as the
         * process-wide credentials with the second field null, and both buttons report the error
         * as dismissed. Inflating with a null parent is expected because the dialog supplies the
         * parent.
         */
        @SuppressLint("InflateParams")
        override fun run() {
            val systemName = error.systemName
            val dialogView = LayoutInflater.from(this@BaseActivity)
                .inflate(R.layout.credentials_update_dialog, null)
            val usernameField: EditText = dialogView.findViewById(R.id.update_creds_username)
            val passwordField: EditText = dialogView.findViewById(R.id.update_creds_password)

            val alertDialog = AlertDialog.Builder(this@BaseActivity)
                .setView(dialogView)
                .setTitle(R.string.Login_InvalidCredentials)
                .setMessage(getString(R.string.NoCredentialsSaved, systemName))
                .setCancelable(false)
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.cancel()
                    MessageDispatcher.dismissMessage(error)
                }
                .setPositiveButton("OK") { _, _ ->
                    credentials = Credentials(
                        systemName,
                        null,
                        usernameField.text.toString(),
                        passwordField.text.toString()
                    )
                    MessageDispatcher.dismissMessage(error)
                }
                .create()
            // Showing can throw, for example when the activity window is gone; the exception is
            // logged and the credentials stay unchanged.
            try {
                alertDialog.show()
            } catch (e: Exception) {
                CrashLogger.error(e.message, e, tag = "BaseActivity")
            }

        }
    }

    //region Alerts, Toasts and Progress
    private val alertObserver = Observer<AlertMessageModel> { data ->
        data?.run {
            // Builds a dialog from the model's optional parts; each button that is present runs
            // its action first and then reports the message as dismissed to MessageDispatcher.
            val builder = AlertDialog.Builder(this@BaseActivity)
            title?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(it) }

            positive?.run {
                builder.setPositiveButton(text) { _, _ ->
                    action?.invoke()
                    MessageDispatcher.dismissMessage(data)
                }
            }
            negative?.run {
                builder.setNegativeButton(text) { _, _ ->
                    action?.invoke()
                    MessageDispatcher.dismissMessage(data)
                }
            }

            neutral?.run {
                builder.setNeutralButton(text) { _, _ ->
                    action?.invoke()
                    MessageDispatcher.dismissMessage(data)
                }
            }

            // With a cancel action, back or outside taps run it and dismiss the message; without
            // one the dialog is made non-cancelable, so the user must pick a button.
            cancel?.run {
                builder.setOnCancelListener {
                    data.cancel?.invoke()
                    MessageDispatcher.dismissMessage(data)
                }
            } ?: builder.setCancelable(false)

            customView?.let {
                // Need to remove the view from any possible parents to prevent
                // "The specified child already has a parent" exceptions
                (it.parent as ViewGroup?)?.removeView(it)
                builder.setView(it)
            }
            // The dialog is stored even if show fails, so unregisterObservers can dismiss it on
            // pause.
            val alertDialog = builder.create()
            try {
                alertDialog.show()
            } catch (e: IllegalStateException) {
                CrashLogger.error("showing alert with custom view", e)
            }
            this@BaseActivity.alertDialog = alertDialog
        }
    }

    /**
     * A toast needs no user action, so it is reported as dismissed as soon as it is shown.
     */
    private val toastObserver = Observer<ToastMessageModel> { data ->
        data?.let {
            showToast(it.text)
            MessageDispatcher.dismissMessage(it)
        }
    }

    private val errorObserver = Observer<OneError> {
        if (it == null) return@Observer
        handleError(it)
    }

    /**
     * Created in onCreate; calling showProgressDialog or dismissProgressDialog before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: ProgressDialog
    lateinit var broadcastManager: LocalBroadcastManager
    private lateinit var invalidSessionBroadcastReceiver: BroadcastReceiver
    private lateinit var pushTokenNeedsUpdateReceiver: BroadcastReceiver
    /**
     * Stays null on NoAuthGuard screens and while waiting for an AuthV3 token, so onResume and
     * onPause check it before registering or unregistering.
     */
    private var screenTurnedOffReceiver: BroadcastReceiver? = null
    private var alertDialog: AlertDialog? = null

    /**
     * The activity is the lifecycle owner; this is called from onResume and undone by
     * unregisterObservers in onPause.
     */
    private fun registerObservers() = MessageDispatcher.run {
        alertLiveData.observe(this@BaseActivity, alertObserver)
        toastLiveData.observe(this@BaseActivity, toastObserver)
        errorLiveData.observe(this@BaseActivity, errorObserver)
    }

    private fun showErrorDialog(
        message: String,
        title: String?,
        dismissOnClick: Boolean,
        error: OneError
    ) {
        // The spinner is closed first so it does not stay up behind the error dialog.
        dismissProgressDialog()

        AlertDialog.Builder(this)
            .apply { title?.let { setTitle(it) } }
            .setMessage(message)
            .setPositiveButton(getString(R.string.Ok)) { dialog, _ ->
                dialog.dismiss()
                if (dismissOnClick) finish()
                // OK and cancel both report the error as dismissed; only OK with dismissOnClick
                // also finishes the activity.
                MessageDispatcher.dismissMessage(error)
            }
            .setOnCancelListener { MessageDispatcher.dismissMessage(error) }
            .create()
            .show()
    }

    private fun startNetworkMonitoring() {
        merlin.bind()
        merlin.registerConnectable(this)
        merlin.registerDisconnectable(this)
        merlin.registerBindable(this)
        // The initial state is set synchronously from the application-level connectivity check
        // instead of waiting for a callback; setOnlineStatus acts only if it differs from the
        // current flag.
        setOnlineStatus(MerlinsBeard.Builder().build(PrilavikOne.instance).isConnected)
    }


    /**
     * After unbinding, no more callbacks arrive and the online flag keeps its last value until the
     * next resume.
     */
    private fun stopNetworkMonitoring() = merlin.unbind()

    private fun unregisterObservers() {
        // Any alert shown by alertObserver is closed so no dialog stays attached to a paused
        // activity.
        alertDialog?.dismiss()
        MessageDispatcher.run {
            alertLiveData.removeObserver(alertObserver)
            toastLiveData.removeObserver(toastObserver)
            errorLiveData.removeObserver(errorObserver)
        }
    }

    fun showProgressMessage(dialogMsg: Int) = showProgressDialog(getString(dialogMsg))

    /**
     * Nothing happens while finishing; if the dialog is already up only its message changes,
     * otherwise it is shown as non-cancelable.
     */
    fun showProgressDialog(dialogMsg: String) {
        if (!isFinishing) {
            progressDialog.apply {
                setMessage(dialogMsg)
                if (!isShowing) {
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    fun dismissProgressDialog() {
        // Skipped once the activity is destroyed, since onDestroy already dismisses the dialog.
        if (!isDestroyed) {
            progressDialog.dismiss()
        }
    }
    //endregion

    fun savePinLockTime() {
        // Stores the current time; it is read and removed by isPinLockExpired on the next online
        // resume.
        val pref = SecurePreferences
        pref.edit {
            putLong("com.prilavik.one.PREF_KEY_PAUSE_PINLOCK_TIME", System.currentTimeMillis())
        }
    }

    /**
     * A boolean indicating whether the pin lock has expired or not
     *
     * @return true if pin lock has expired (lock), false otherwise (unlocked)
     */
    private val isPinLockExpired: Boolean
        get() {
            // Reading this property has a side effect: it removes the stored time, so a second
            // read in a row always returns true. Example: saved at 1_000_000 ms, resumed at
            // 1_045_000 gives 45_000, which is not over 60_000, so unlocked; resumed at 1_061_000
            // gives 61_000, so locked.
            val pref = SecurePreferences

            val pausedTimestamp = if (pref.contains("com.prilavik.one.PREF_KEY_PAUSE_PINLOCK_TIME")) {
                pref.getLong("com.prilavik.one.PREF_KEY_PAUSE_PINLOCK_TIME", -1L)
            } else null

            val currentTimestamp = System.currentTimeMillis()

            // remove the saved pin lock time regardless of whether its expired or not
            pref.edit {
                remove("com.prilavik.one.PREF_KEY_PAUSE_PINLOCK_TIME")
            }

            // lock if no value was saved during the pause time or if the paused time exceeds the threshold of 1 minute
            return pausedTimestamp == null || currentTimestamp - pausedTimestamp > 60_000
        }

    // Called by a summary card after it reloads; activities that show cards override it.
    open fun onCardChanged() {}

    /**
     * Receives the online status from setOnlineStatus; going offline closes the progress dialog,
     * and every connectivity listener gets the new value.
     */
    protected open fun onBackgroundStateChanged(isInForeground: Boolean) {
        if (!isInForeground) {
            dismissProgressDialog()
        }
        for (listener in connectivityListeners) {
            listener(isInForeground)
        }
    }

    protected fun setOnlineStatus(status: Boolean) {
        // Acts only on a real change, so repeated connect or disconnect callbacks are ignored; the
        // app-wide active flag is updated before the callback is scheduled.
        if (status != online) {
            online = status
            PrilavikOne.setActive(status)
            // when a state transition occurs, we make sure that the callback [onBackgroundStateChanged] is called
            // on the main thread to ensure it can call into APIs which need to perform updates on the Main thread.
            this@BaseActivity.runOnUiThread {
                    onBackgroundStateChanged(status)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // update token step
        AuthStateMachine.update(this)

        // A null or unreadable extra leaves the existing process-wide credentials as they were.
        if (intent.hasExtra("com.briribex.one.extras.CREDENTIALS")) {
            val creds = intent.getParcelableExtra<Credentials>("com.briribex.one.extras.CREDENTIALS")
            // Only reassign credentials if new ones have been explicitly passed in
            creds?.run {
                credentials = creds
            }
        }

        // The crash listener is set before AppCenter starts so crashes reported at startup reach
        // the telemetry listener.
        if (!crashReportingStarted) {
            Crashes.setListener(TelemetryCrashListener(di))
            AppCenter.start(
                application,
                "<APP_CENTER_SECRET>",
                Analytics::class.java,
                Crashes::class.java
            )
            crashReportingStarted = true
        }

        CrashLogger.info("Creating ${javaClass.simpleName}", tag = "PrilavikLifecycle")

        progressDialog = ProgressDialog(this)
        broadcastManager = LocalBroadcastManager.getInstance(this)
        // A local INVALID_SESSION broadcast closes the spinner and logs out from whichever
        // activity is resumed, since receivers are registered only between onResume and onPause.
        invalidSessionBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                dismissProgressDialog()
                Authenticator.performLogoutStatic(this@BaseActivity, di)
            }
        }
        // Refreshes the push token in lifecycleScope, so the work is cancelled if the activity is
        // destroyed.
        pushTokenNeedsUpdateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                lifecycleScope.launch {
                    pushNotificationUtils.refreshPushNotificationToken()
                }
            }
        }

        // Skip this receiver on NoAuthGuard activities or while waiting for an AuthV3 token.
        if (this !is NoAuthGuard && AuthStateMachine.currentStep != AuthStateMachine.Step.AuthV3Token) {
            // Only records the time; the lock decision happens in onResume through
            // isPinLockExpired.
            screenTurnedOffReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    savePinLockTime()
                }
            }
        }

        if (isImageToolsEnabled()) {
            // Three observers share one status-bar update, and each skips null values; the dark
            // primary colour observer always passes the current loaded flag along.
            StartupDataManager.darkPrimaryColor.observe(this, Observer<Int?> {
                it ?: return@Observer
                ImageUtils.setStatusBarColor(this, it, StartupDataManager.isLoaded.value)
            })
            StartupDataManager.isLoaded.observe(this, Observer<Boolean?> {
                it ?: return@Observer

                // Use custom brand palette unless user has selected override setting
                if (it == false) {
                    // While startup data is not loaded, the brand palette colour is used; once it
                    // is loaded, the dark primary colour takes over.
                    ImageUtils.setStatusBarColor(
                        this,
                        brandPalette.unreadCount.value,
                        it
                    )
                } else {
                    ImageUtils.setStatusBarColor(
                        this,
                        StartupDataManager.darkPrimaryColor.value,
                        it
                    )
                }
            })
            brandPalette.unreadCount.observe(this, Observer<Int?> {
                it ?: return@Observer
                val stds = StartupDataManager.isLoaded.value
                ImageUtils.setStatusBarColor(this, it, stds)
            })
        }

        // Handle onboarding deep links
        if (intent.action == Intent.ACTION_VIEW) {
            val scheme = intent?.data?.scheme
            if (scheme == "https") {
                val path = intent?.data?.path
                // Example: "/onboarding/AB12/XYZ" gives pinCode "AB12" and recoveryCode "XYZ";
                // "/onboarding/" gives two empty codes; a bare "/onboarding" does not match
                // because the first group needs a slash.
                val regex = Regex("/onboarding(/([0-9a-zA-Z]+)?)(/([^/?]+))?")

                if (path != null) {
                    val mr = regex.find(path)
                    // Only handled while no token is stored
                    if (mr != null && SecurityTokenStore.token == null) {
                        val (_, pinCode, _, recoveryCode) = mr.destructured
                        // runBlocking makes onCreate wait until the onboarding handler returns.
                        runBlocking {
                            programCodeService.handleOnboardingLink(this@BaseActivity, pinCode, recoveryCode)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the auth step each time the activity becomes visible again.
        AuthStateMachine.update(this)
    }

    override fun onResume() {
        super.onResume()

        // update timeline flow
        AuthStateMachine.update(this)

        // if we are online, check pin state (and unset logoutInProgress if pin not needed)
        val isOnline = PrilavikOne.isActive()
        // The pin check runs only while online; offline, the stored pause time is kept and checked
        // on a later online resume.
        if (isOnline) {
            if (isPinLockExpired) AuthStateMachine.lock()
            else Authenticator.setLoggingOut(false)

            // A NoAuthGuard screen reached while the auth step is PinSetup is treated as an
            // expired token and the sign-out is tracked.
            if (this is NoAuthGuard && AuthStateMachine.currentStep == AuthStateMachine.Step.PinSetup) {
                telemetry.track(Authentication.SignOut.ForcedSignOut(Authentication.SignOut.ForceSignOutReason.pinSetup))
                Authenticator.handleTokenExpired(this, di)
            }
        }

        // if device is rooted, warn opening Alert dialog
        val rootedDevice = RootBeer(this)
        // On a rooted device only the exit dialog is shown; screen tracking, observers, network
        // monitoring, receivers and the token check are all skipped.
        if (rootedDevice.isRooted) {
            Analytics.trackEvent("rootedDevice")
            AlertDialog.Builder(this)
                .setMessage(R.string.RootedDeviceWarning_Body)
                .setPositiveButton(R.string.Exit) { _, _ -> exitProcess(0) }
                .setOnCancelListener { exitProcess(0) }
                .create()
                .show()
        } else {
            // Log visible screen
            trackVisibleScreen()

            CrashLogger.info("Resuming ${javaClass.simpleName}", tag = "PrilavikLifecycle")
            AppUsageReporting.onActivityResumed(javaClass.simpleName)
            PrilavikOne.onActivityResumed(this)

            // These registrations are removed again in onPause.
            registerObservers()
            startNetworkMonitoring()

            broadcastManager.run {
                registerReceiver(
                    invalidSessionBroadcastReceiver,
                    IntentFilter("com.prilavik.one.BaseActivity.INVALID_SESSION")
                )
                registerReceiver(
                    pushTokenNeedsUpdateReceiver,
                    IntentFilter("com.prilavik.one.NEEDS_PUSH_TOKEN_REFRESH")
                )
                screenTurnedOffReceiver?.let {
                    registerReceiver(
                        it,
                        IntentFilter("com.prilavik.one.SCREEN_TURNED_OFF")
                    )
                }
            }

            // Same guard as the screen-off receiver: NoAuthGuard screens and the AuthV3 token step
            // skip the token check.
            if (this !is NoAuthGuard && AuthStateMachine.currentStep != AuthStateMachine.Step.AuthV3Token) {
                lifecycleScope.launch {

                    // check the stored token
                    val tokenRefresher = SecurityTokenStore.checkTokenValidity()
                    // Valid and Locked both run the startup upkeep, and Locked first shows the
                    // lock screen fragment; Expired and Empty close the spinner and log out.
                    when (tokenRefresher) {
                        ValidityState.Valid -> {
                            ensureAppStartUpkeep(isOnline)
                        }
                        ValidityState.Locked -> {
                            AuthLockScreen().show(supportFragmentManager, "action_bar_frag")
                            ensureAppStartUpkeep(isOnline)
                        }
                        ValidityState.Expired,
                        ValidityState.Empty -> {
                            if (tokenRefresher == ValidityState.Expired)
                                telemetry.track(Authentication.SignOut.ForcedSignOut(Authentication.SignOut.ForceSignOutReason.tokenRefreshFailure))
                            dismissProgressDialog()
                            telemetry.track(Authentication.SignOut.ForcedSignOut(Authentication.SignOut.ForceSignOutReason.tokenRefreshFailure))
                            Authenticator.performLogoutStatic(this@BaseActivity, di)
                        }
                    }

                    // Update the title of tracked screens
                    if (!UiUtils.needsParametersToBeAnnounced(metrics) && metrics != AppScreen.profile) {
                        // The screen title is replaced with the opening announcement for tracked
                        // screens that need no parameters, except the profile screen.
                        val newTitle = UiUtils.getScreenOpeningAnnouncement(
                            metrics,
                            this@BaseActivity,
                            null,
                            this@BaseActivity::class.java.simpleName
                        )

                        // Avoid uselessly setting title if not needed
                        if (title != newTitle)
                            title = newTitle
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        CrashLogger.info("Pausing ${javaClass.simpleName}", tag = "PrilavikLifecycle")
        AppUsageReporting.onActivityPaused(javaClass.simpleName)

        // Undoes the onResume registrations; the receivers are unregistered even when onResume
        // skipped them on a rooted device.
        unregisterObservers()
        stopNetworkMonitoring()
        broadcastManager.unregisterReceiver(invalidSessionBroadcastReceiver)
        broadcastManager.unregisterReceiver(pushTokenNeedsUpdateReceiver)
        screenTurnedOffReceiver?.let {
            broadcastManager.unregisterReceiver(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the progress dialog so it does not outlive the activity window.
        progressDialog.dismiss()
        CrashLogger.info("Destroying ${javaClass.simpleName}", tag = "PrilavikLifecycle")
    }
}
