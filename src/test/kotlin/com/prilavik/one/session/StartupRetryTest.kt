/*
 * Signs in through the web page while the app's server setting points to an address with no
 * listener, then waits for the retry dialog. It points the app back at the backend, taps Yes and
 * waits for the PIN setup fragment. The dialog is recognised by its visible text, which texts
 * gathers from the dialog window's view tree.
 */
package com.prilavik.one.session

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briribex.one.common.http.OneServer
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.PrilavikOne
import com.prilavik.one.SignInSteps
import com.prilavik.one.auth.view.ui.PinRegistrationFragment
import com.prilavik.one.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The startup call after the web sign-in can't reach the server: the app offers its retry dialog; once the server is
 * reachable again, Yes loads the startup data and the sign-in goes on to the PIN setup.
 */
@RunWith(AppTestRunner::class)
class StartupRetryTest {
    /**
     * Collects the non-blank text of every shown TextView under v, depth first in child order;
     * other views add nothing, and a hidden TextView is skipped even when it holds text.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() && v.isShown })
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startupTimeoutOffersRetry() {
        val first = AppStart.launch().get()
        SignInSteps.enterProgramCode(first, "DEMOWORKS")
        SignInSteps.enterUserId(first, "ann.lee@demoworks.test")
        val activity = SignInSteps.openWebSignIn(first)
        // The connection to the server is lost: the app's server setting names an address where nothing answers.
        (RuntimeEnvironment.getApplication() as PrilavikOne).di.direct.instance<OneServer>().setPath("https://127.0.0.1:9")
        SignInSteps.signInOnPage(activity, "ann.lee@demoworks.test", "ann-demo-1")
        var dialog: Dialog? = null
        SignInSteps.runUntil("retry dialog") {
            // getLatestDialog alone could return an earlier or dismissed dialog, so only a showing
            // dialog with the retry question counts.
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Do you want to retry?" in texts(it.window!!.decorView) }
            dialog != null
        }
        println("Startup without a connection shows: ${texts(dialog!!.window!!.decorView)}")
        // The backend is switched back before the tap, so the retried startup call can reach it.
        AppStart.useBackend()
        dialog!!.findViewById<View>(android.R.id.button1).performClick()
        SignInSteps.runUntil("PIN setup step") {
            activity.supportFragmentManager.findFragmentByTag(PinRegistrationFragment.TAG)?.isResumed == true
        }
        println("After Yes with the server reachable: ${AppStart.texts(activity)}")
    }
}
