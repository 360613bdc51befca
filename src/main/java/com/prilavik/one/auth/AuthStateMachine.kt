/*
 * Runs the sign-in flow as a fixed sequence of steps, in the order the Step constants are
 * declared. handleStep evaluates a step's condition. When the condition is false, it records
 * telemetry and moves straight on to the next step by ordinal. When the condition is true, it
 * starts that step's handler with the Activity last passed to update or setActivity. Each
 * condition reads shared state from SecurityTokenStore, SecurePreferences, StartupDataManager,
 * Authenticator and the program code details, so an Activity has to be set before a step that
 * needs screens is reached.
 */
package com.prilavik.one.auth

import android.app.Activity
import com.briribex.one.common.UserIdHandler
import com.prilavik.one.auth.UserIdHandler as UserIdStepHandler
import com.briribex.one.logging.CrashLogger
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.Telemetry
import com.prilavik.one.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.auth.AuthStateMachine.Step.*
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.utils.IProgramCodeService
import com.prilavik.one.utils.SecurePreferences
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import java.lang.ref.WeakReference

object AuthStateMachine: DIAware {
    override val di: DI by closestDI(PrilavikOne.instance)
    private val telemetry: Telemetry by instance()
    private val userIdHandler: UserIdHandler by PrilavikOne.instance.instance()
    private val programCodeService: IProgramCodeService by PrilavikOne.instance.instance()

    // condition is true when the step has to be handled, false when it can be skipped
    enum class Step(val condition: () -> Boolean) {
        // Always true, so Start takes the Activity branch, where it just advances; with no
        // Activity the flow stops here.
        Start({ true }),
        ProgramCode(
            {
                (SecurityTokenStore.programCode.isNullOrBlank())
                        && !isTablet()
            }
        ),
        UserId(
            {
                // Needed only when the program details carry no email and the user id handler
                // holds no token.
                programCodeService.currentDetails?.email == null
                        && userIdHandler.token == null
            }
        ),
        Token(
            {
                // Token and AuthV3Token split on isAuthV3, so when label is null exactly one of
                // them is needed.
                SecurityTokenStore.label == null
                        && !isAuthV3()
            }
        ),
        AuthV3Token(
            {
                SecurityTokenStore.label == null
                        && isAuthV3()
            }
        ),
        PinSetup(
            {
                // Needed when the PIN lock is on but no PIN is stored under this key yet.
                StartupDataManager.isPinLockEnabled &&
                (SecurePreferences.getString(
                    "com.prilavik.one.PREF_KEY_PIN", null)
                ) == null
            }
        ),
        PinEntry(
            {
                // Needed only when a PIN is already stored, a label exists and
                // Authenticator.authEnabled is true.
                StartupDataManager.isPinLockEnabled &&
                        (SecurePreferences.getString(
                            "com.prilavik.one.PREF_KEY_PIN", null)
                                ) != null
                        && SecurityTokenStore.label != null
                        && Authenticator.authEnabled
            }
        ),
        TermsOfUse(
            {
                StartupDataManager.isTermsRequired
            }
        ),
        Home(
            {
                // Home is the last constant, so advancing past it wraps back to Start.
                SecurityTokenStore.label != null
            }
        )
    }

    /**
     * Names are compared as strings with authVersion, so a constant's name must match the stored
     * value exactly.
     */
    private enum class AuthVersion {
        AuthV3,
        AuthV2,
        AuthV1,
        CommsOnly
    }

    /**
     * handleStep never writes this; it changes only through the currentStep setter and resetStep.
     */
    private var activeStep: Step = Start
    /**
     * Held weakly so a destroyed Activity can be collected; get() may then return null.
     */
    private var activity: WeakReference<Activity>? = null
    private var active = false

    fun restart() {
        handleStep(Start)
    }

    fun getActivity(): Activity? {
        return activity?.get()
    }

    var currentStep: Step
        get() = activeStep
        set(step) {
            activeStep = step
        }

    fun isActive() : Boolean {
        return active
    }

    private fun advance(step: Step) {
        handleStep(nextStep(step))
    }

    fun handleStep(step: Step) {
        if (!step.condition()) {
            CrashLogger.debug("Proceeding $step step", tag = "AuthStateMachine")
            when (step) {
                ProgramCode ->
                    telemetry.track(Authentication.ProgramCode.Complete())
                UserId ->
                    telemetry.track(Authentication.UserId.Complete(
                        corp = programCodeService.currentDetails?.corp ?: "",
                        briribexONEDomain = programCodeService.currentDetails?.briribexONEDomain ?: "",
                        briribexONETenant = programCodeService.currentDetails?.briribexONETenant ?: false
                    ))
                // The Token condition is also false when the flow is on AuthV3, so the event is
                // tracked only for the non-V3 case. The AuthV3Token branch covers the other case,
                // so Token.Complete is reported once.
                Token -> {
                    if (!isAuthV3()) {
                        telemetry.track(Authentication.Token.Complete())
                    }
                }
                AuthV3Token -> {
                    if (isAuthV3()) {
                        telemetry.track(Authentication.Token.Complete())
                    }
                }
                // A false condition here means either the lock is off (tracked as Skip) or a PIN
                // is already stored (tracked as Complete).
                PinSetup -> {
                    if (!StartupDataManager.isPinLockEnabled) {
                        telemetry.track(
                            Authentication.AppProtectionSetup.Skip(
                                Authentication.AppProtectionSetup.Type.pin
                            )
                        )
                    } else {
                        telemetry.track(Authentication.AppProtectionSetup.Complete())
                    }
                }
                PinEntry ->
                    telemetry.track(Authentication.AppProtectionEntry.Skip())
                TermsOfUse ->
                    telemetry.track(Authentication.TermsOfUse.Complete())

                else -> {}
            }
            advance(step)
            return
        }

        // With no live Activity nothing advances, so the flow waits until restart or another
        // handleStep call.
        activity?.get()?.let {
            when (step) {
                Start -> advance(step)
                ProgramCode -> ProgramCodeHandler(it).enterStep()
                UserId -> UserIdStepHandler(it).enterStep()
                Token -> TokenHandler(it).enterStep()
                // This handler also receives the DI container, unlike the others.
                AuthV3Token -> AuthV3TokenHandler(it, di).handleAuthentication()
                PinSetup -> PinSetupHandler(it).enterStep()
                PinEntry -> PINEntryHandler(it).enter()
                TermsOfUse -> TermsOfUseHandler(it).enterStep()
                Home -> HomeHandler(it).enterHome()
            }
        } ?: CrashLogger.debug("Attempting to handle AuthStep $step, but Activity is null.", tag = "AuthStateMachine")
    }


    fun isAuthV1() = programCodeService.currentDetails?.authVersion == AuthVersion.AuthV1.name
    fun isAuthV2() = programCodeService.currentDetails?.authVersion == AuthVersion.AuthV2.name
    fun isAuthV3() = programCodeService.currentDetails?.authVersion == AuthVersion.AuthV3.name
    /**
     * Returns false when no Activity is available, which leaves ProgramCode required if no program
     * code is stored.
     */
    fun isTablet() = activity?.get()?.resources?.getBoolean(R.bool.isTablet) == true
    fun isCommsOnly() = programCodeService.currentDetails?.authVersion == AuthVersion.CommsOnly.name

    /**
     * Wraps around with modulo. PinEntry has ordinal 6, and (6+1)%9 = 7 gives TermsOfUse. Home has
     * ordinal 8, and (8+1)%9 = 0 gives Start.
     */
    fun nextStep(step: Step): Step {
        val steps = Step.values()
        return steps[(step.ordinal + 1) % steps.size]
    }

    fun resetStep() {
        CrashLogger.debug("Setting AuthStep to Start", tag = "AuthStateMachine")
        activeStep = Start
    }

    /**
     * Keeps the Activity the flow works with up to date; every BaseActivity calls this in onCreate,
     * onStart and onResume.
     */
    fun update(activity: Activity) {
        setActivity(activity)
    }

    /**
     * Locks the app behind the PIN: where a PIN lock is set up and the PIN has not been entered
     * since the app last went to the background, the PIN entry step is shown.
     */
    fun lock() {
        SecurityTokenStore.lock()
        // The condition is checked first because handleStep on a false condition would advance the
        // flow to TermsOfUse instead of doing nothing.
        if (PinEntry.condition()) {
            handleStep(PinEntry)
        }
    }

    /**
     * New startup data can change which steps are needed (PIN lock, terms of use), so the flow is
     * walked again; steps already done are skipped.
     */
    fun onStartupDataUpdated() {
        restart()
    }

    fun setActivity(activity: Activity) {
        // Each call replaces the previous reference, so the most recently resumed Activity wins.
        this.activity = WeakReference(activity)
    }

    fun setActive(active: Boolean) {
        this.active = active
    }
}
