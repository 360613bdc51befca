/*
 * Drives the sign-in screens through their own views, following a user's path: program code, user
 * id, web sign-in in a second LoginActivity, PIN and confirmation, fingerprint permission, terms,
 * then MainActivity. Each step waits for its fragment to resume before acting. The composite
 * helpers call the single steps in that order, since each expects the screen the previous one
 * leaves. waitFor only runs queued looper tasks, while runUntil also moves the looper clock so
 * delayed posts and animations finish. acceptTermsToMain keeps MainActivity's controller in the
 * top-level mainController.
 */
package com.prilavik.one

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.prilavik.one.auth.view.ui.AuthenticateFragment
import com.prilavik.one.auth.view.ui.ProgramCodeFragment
import com.prilavik.one.auth.view.ui.SplashScreenFragment
import com.prilavik.one.login.view.ui.LoginActivity
import org.jsoup.Jsoup
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What a user does on the sign-in screens, through the screens' own views. */
object SignInSteps {
    /** Types [code] into the program-code field and taps Continue once the screen enables it. */
    fun enterProgramCode(activity: LoginActivity, code: String) {
        // The !! throws if the program-code fragment is not present, that is, when this is called
        // on any other screen.
        val view = activity.supportFragmentManager.findFragmentByTag(ProgramCodeFragment.TAG)!!.requireView()
        view.findViewById<EditText>(R.id.edittext_programcode).setText(code)
        val submit = view.findViewById<Button>(R.id.submit_programcode)
        // The click is sent only once Continue reports itself enabled.
        AppStart.waitFor(what = "Continue enabled") { submit.isEnabled }
        submit.performClick()
    }

    /** On the user-id step: types the e-mail address, ticks the consent boxes and taps the login button. */
    fun enterUserId(activity: LoginActivity, email: String) {
        AppStart.waitFor(what = "user id step") {
            activity.supportFragmentManager.findFragmentByTag(SplashScreenFragment.TAG)?.isResumed == true
        }
        val view = activity.supportFragmentManager.findFragmentByTag(SplashScreenFragment.TAG)!!.requireView()
        view.findViewById<EditText>(R.id.email_login).setText(email)
        // Ticks every CheckBox in the step's view tree, whether shown or not.
        checkBoxes(view).forEach { it.isChecked = true }
        // waitFor checks its condition after one idle, so a condition of true just runs the main
        // looper once before the click.
        AppStart.waitFor(what = "login button") { true }
        view.findViewById<Button>(R.id.login_button).performClick()
    }

    /**
     * Depth-first: a CheckBox returns itself, a group contributes its children's boxes in child
     * order, and any other view contributes none.
     */
    private fun checkBoxes(v: View): List<CheckBox> = when (v) {
        is CheckBox -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { checkBoxes(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The token step: TokenHandler relaunches LoginActivity (new task) with the web sign-in; returns that activity once
     * its WebView has been given the sign-in page.
     */
    fun openWebSignIn(activity: LoginActivity): LoginActivity {
        // The sign-in activity is the next one the first activity started; peeking leaves it
        // queued so the next line can take it.
        AppStart.waitFor(what = "token step") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        // A second LoginActivity is built from that intent; the first one stays alive but is not
        // driven any further.
        val signIn = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        AppStart.waitFor(what = "sign-in page") { webView(signIn)?.let { shadowOf(it).lastLoadedUrl } != null }
        return signIn
    }

    /**
     * Null when the AuthenticateFragment is absent or its view has not been created.
     */
    fun webView(activity: LoginActivity): WebView? =
        activity.supportFragmentManager.findFragmentByTag(AuthenticateFragment.TAG)?.view?.findViewById(R.id.webBrowser)

    /**
     * Does the sign-in page's part, which a WebView under Robolectric can't (it runs no script): loads the page the app
     * opened, posts its form with the user's credentials as a person would, and hands what the answer page's script
     * passes to `window.external.notify(...)` to the app's JS bridge `external`, on a thread of its own as the
     * WebView's bridge thread would. Returns that token JSON.
     */
    fun signInOnPage(activity: LoginActivity, user: String, password: String): String {
        val webView = webView(activity)!!
        val page = Jsoup.connect(shadowOf(webView).lastLoadedUrl).get()
        val form = page.selectFirst("form")!!
        // Every named input keeps its value, and the user name and password entries override any
        // inputs with the same names, because the later map wins on duplicate keys.
        val fields = form.select("input[name]").associate { it.attr("name") to it.`val`() } +
            mapOf("UserName" to user, "Password" to password)
        // absUrl resolves a relative form action against the page URL; the fields are sent as form
        // data by POST.
        val answer = Jsoup.connect(form.absUrl("action")).data(fields).post()
        val script = answer.select("script").joinToString("\n") { it.data() }
        // Matches the first single-quoted argument of external.notify, allowing backslash escapes
        // inside it; with no match, the test fails with the answer page's text.
        val quoted = Regex("""external\.notify\('((?:[^'\\]|\\.)*)'\)""").find(script)
            ?: throw AssertionError("the page did not sign in: ${answer.text()}")
        // Drops each escaping backslash, so the captured text a\'b becomes a'b.
        val json = quoted.groupValues[1].replace(Regex("""\\(.)"""), "$1")

        val bridge = shadowOf(webView).getJavascriptInterface("external")!!
        // isAccessible lets the reflective call reach notify even when the bridge class is not
        // public.
        val notify = bridge.javaClass.getMethod("notify", String::class.java).apply { isAccessible = true }
        val call = Thread({ notify.invoke(bridge, json) }, "JavaBridge")
        call.start()
        // join waits for the call to return; an exception thrown on that thread is not rethrown
        // here.
        call.join()
        return json
    }
}

/** The whole web sign-in of a seeded user, up to the PIN setup step; returns the activity that shows it. */
fun SignInSteps.signInToPinSetup(user: String = "ann.lee@demoworks.test", password: String = "ann-demo-1", code: String = "DEMOWORKS"): LoginActivity {
    val first = AppStart.launch().get()
    enterProgramCode(first, code)
    enterUserId(first, user)
    // From here on the second activity, not the first, shows the flow.
    val activity = openWebSignIn(first)
    signInOnPage(activity, user, password)
    AppStart.waitFor(what = "PIN setup step") {
        activity.supportFragmentManager.findFragmentByTag(com.prilavik.one.auth.view.ui.PinRegistrationFragment.TAG)?.isResumed == true
    }
    return activity
}

/** Runs the main looper with its clock moving on (animations, delayed posts) until [done] holds. */
fun SignInSteps.runUntil(what: String, seconds: Int = 60, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    // The condition is tested before any looper work, so one that already holds returns at once;
    // each pass advances looper time by 50 ms.
    while (!done()) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(5)
    }
}

/** Types [pin] digit by digit into the PIN registration fields. */
fun SignInSteps.enterNewPin(activity: LoginActivity, pin: String) {
    val view = activity.supportFragmentManager.findFragmentByTag(com.prilavik.one.auth.view.ui.PinRegistrationFragment.TAG)!!.requireView()
    // Digit i goes into field i, so "1357" puts 1, 3, 5 and 7 into the four fields; a shorter pin
    // throws StringIndexOutOfBoundsException, and extra digits are ignored.
    listOf(R.id.first_digit, R.id.second_digit, R.id.third_digit, R.id.fourth_digit)
        .forEachIndexed { i, id -> view.findViewById<EditText>(id).setText(pin.substring(i, i + 1)) }
}

/**
 * Found by its literal tag; null until the confirmation step has been added.
 */
fun SignInSteps.pinConfirmation(activity: LoginActivity): com.prilavik.one.auth.view.ui.PinConfirmationFragment? =
    activity.supportFragmentManager.findFragmentByTag("PinConfirmationFragment") as com.prilavik.one.auth.view.ui.PinConfirmationFragment?

/** Types [pin] into the confirmation field of the PIN confirmation step. */
fun SignInSteps.confirmPin(activity: LoginActivity, pin: String) {
    // Waits for the step to resume; a step that never appears fails after 60 seconds.
    runUntil("PIN confirmation step") { pinConfirmation(activity)?.isResumed == true }
    pinConfirmation(activity)!!.requireView().findViewById<EditText>(R.id.pin_confirm).setText(pin)
}

/**
 * After a matching PIN the app asks for the fingerprint permission (the phone has biometrics): the user allows it in the
 * system dialog, and the fingerprint step shows; returns that step's view.
 */
fun SignInSteps.allowFingerprint(activity: LoginActivity): android.view.View {
    val shadow = shadowOf(activity)
    runUntil("fingerprint permission asked") {
        // The permission request shows up as a started activity with the platform's
        // ACTION_REQUEST_PERMISSIONS action.
        shadow.peekNextStartedActivity()?.action == android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS
    }
    val request = shadow.nextStartedActivity
    val permission = android.Manifest.permission.USE_FINGERPRINT
    // Grants the permission in the shadow first, so the app's later checks pass, then delivers the
    // result the system dialog would, using the platform's extras for names and grant results.
    shadow.grantPermissions(permission)
    shadow.receiveResult(request, android.app.Activity.RESULT_OK, android.content.Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(permission))
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED)))
    var step: android.view.View? = null
    // The lambda stores the found view in step so it can be returned after the wait.
    runUntil("fingerprint step") {
        step = activity.supportFragmentManager.fragments
            .firstOrNull { it is com.prilavik.one.auth.view.ui.FingerprintRegistrationFragment && it.isResumed }?.view
        step != null
    }
    return step!!
}

/** PIN setup with a matching confirmation, biometric unlock switched on; up to the terms step. */
fun SignInSteps.setUpPin(activity: LoginActivity, pin: String = "1357") {
    enterNewPin(activity, pin)
    confirmPin(activity, pin)
    // Returns right after the click; acceptTermsToMain does the waiting for the terms step.
    allowFingerprint(activity).findViewById<android.view.View>(R.id.button_enable).performClick()
}

/** The main screen's controller, from the last [signInToMain] (to take it to the background and back). */
lateinit var mainController: org.robolectric.android.controller.ActivityController<com.prilavik.one.main.view.ui.MainActivity>

/**
 * The whole first sign-in of a seeded user as a user goes through it: program code, user id, web sign-in, PIN setup,
 * terms; returns the main screen that the last step opens (with IS_FRESH_START), once its tabs are built.
 */
fun SignInSteps.signInToMain(user: String = "ann.lee@demoworks.test", password: String = "ann-demo-1", code: String = "DEMOWORKS"): com.prilavik.one.main.view.ui.MainActivity {
    val activity = signInToPinSetup(user, password, code)
    setUpPin(activity)
    return acceptTermsToMain(activity)
}

/** From the terms step on: the user accepts the terms; returns the main screen it opens, once its tabs are built. */
fun SignInSteps.acceptTermsToMain(activity: LoginActivity): com.prilavik.one.main.view.ui.MainActivity {
    runUntil("terms loaded") {
        activity.supportFragmentManager.findFragmentByTag(com.prilavik.one.auth.view.ui.TermsFragment.TAG)?.isResumed == true &&
            activity.findViewById<android.view.View>(R.id.accept_button)?.isShown == true &&
            activity.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadData } != null // Accept does nothing before the terms are in
    }
    // A touch at the button's centre rather than performClick, so a view covering the button takes
    // the tap as it would on a device.
    fingerTap(activity.findViewById(R.id.accept_button))
    runUntil("main screen started") {
        // other starts queued first (such as the PIN-entry step's) are passed over
        while (shadowOf(activity).peekNextStartedActivity()?.let { it.component?.className != com.prilavik.one.main.view.ui.MainActivity::class.java.name } == true) {
            println("(also started: ${shadowOf(activity).nextStartedActivity})")
        }
        shadowOf(activity).peekNextStartedActivity()?.component?.className == com.prilavik.one.main.view.ui.MainActivity::class.java.name
    }
    // As on a device, the sign-in screen pauses before the main screen resumes (its pause time keeps the PIN lock off).
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
    // Built from the intent the sign-in activity started; the controller is kept for later
    // background and foreground calls.
    mainController = Robolectric.buildActivity(com.prilavik.one.main.view.ui.MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
    val main = mainController.get()
    runUntil("tabs") {
        // The Elvis operator binds tighter than the comparison, so a missing view or menu counts
        // as 0 items and the wait goes on.
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation)?.menu?.size() ?: 0 > 0
    }
    return main
}

/**
 * A finger's tap at the middle of [view] as drawn on screen: the touch goes to the view's window, so whatever view is on
 * top at that place (and enabled) takes it, as on a device; then the main looper runs the click.
 */
fun SignInSteps.fingerTap(view: android.view.View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    // Centre in window coordinates: a view at (100, 200) sized 300 by 80 is tapped at (250, 240).
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val t = android.os.SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    // The up event is stamped 50 ms after the down at the same point, so the pair reads as a tap
    // rather than a move.
    view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    // The 100 ms of looper time lets the view's posted click run.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
}
