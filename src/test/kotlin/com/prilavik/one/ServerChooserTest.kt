/*
 * Reaches the user-id step with a seeded code and checks that the server spinner starts GONE. It
 * taps the logo four times to show the spinner, selects its second entry and waits for that URL to
 * appear in the URL field. Continuing with a user id must then leave the same URL stored in the
 * OneServer from the app's DI container, read through getMimeType.
 */
package com.prilavik.one

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.briribex.one.common.http.OneServer
import com.prilavik.one.auth.view.ui.SplashScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance

/** The hidden server chooser on the user-id step: four quick taps on the logo show it, and its choice is stored. */
@RunWith(AppTestRunner::class)
class ServerChooserTest {
    @Test
    fun fourTapsShowTheChooserAndItsChoiceSetsTheServer() {
        val activity = AppStart.launch().get()
        SignInSteps.enterProgramCode(activity, "DEMOWORKS")
        AppStart.waitFor(what = "user id step") {
            activity.supportFragmentManager.findFragmentByTag(SplashScreenFragment.TAG)?.isResumed == true
        }
        val view = activity.supportFragmentManager.findFragmentByTag(SplashScreenFragment.TAG)!!.requireView()
        val spinner = view.findViewById<Spinner>(R.id.server_url_spinner)
        assertEquals(View.GONE, spinner.visibility)
        println("Before the taps: ${AppStart.texts(activity)}")

        // The four clicks run back to back, with no looper pass between them.
        repeat(4) { view.findViewById<View>(R.id.logo).performClick() }
        AppStart.waitFor(what = "chooser shown") { spinner.isShown }
        println("After four taps: ${AppStart.texts(activity)}")

        // The user picks the second entry of the drop-down once it is laid out.
        SignInSteps.runUntil("chooser laid out") { spinner.selectedView != null }
        spinner.setSelection(1)
        SignInSteps.runUntil("choice in the URL field") {
            view.findViewById<EditText>(R.id.server_url).text.toString() == "https://localhost:8089"
        }
        // The stored value is checked only after this step's login click.
        SignInSteps.enterUserId(activity, "ann.lee@demoworks.test")
        val server = (activity.application as PrilavikOne).di.direct.instance<OneServer>()
        assertEquals("https://localhost:8089", server.getMimeType())
        println("Stored server after Continue: ${server.getMimeType()}")
    }
}
