/*
 * Enters a seeded program code on the first sign-in screen and waits for the user-id step to
 * resume. It then checks that the step's description and e-mail hint show the texts the backend
 * derived for that code.
 */
package com.prilavik.one

import android.widget.EditText
import android.widget.TextView
import com.prilavik.one.auth.view.ui.SplashScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The program-code step against the backend stand-in (stubs/backend, seeded from backend/seed.json): a seeded code
 * leads to the next sign-in step, showing the program details that the server computed for the code.
 */
@RunWith(AppTestRunner::class)
class ProgramCodeTest {

    @Test
    fun seededCodeShowsTheNextSignInStepWithTheProgramDetails() {
        val activity = AppStart.launch().get()
        SignInSteps.enterProgramCode(activity, "DEMOWORKS")

        AppStart.waitFor(what = "user id step") {
            activity.supportFragmentManager.findFragmentByTag(SplashScreenFragment.TAG)?.isResumed == true
        }
        // Fetched again after the wait, so requireView reads the resumed fragment's view.
        val step = activity.supportFragmentManager.findFragmentByTag(SplashScreenFragment.TAG)!!.requireView()
        // Shown as the server computed them for the code (seed: programs[DEMOWORKS])
        assertEquals("Sign in with your Demo Works e-mail address.",
            step.findViewById<TextView>(R.id.login_description).text.toString())
        // The hint is compared, not the text, because the field is still empty at this point.
        assertEquals("name@demoworks.test", step.findViewById<EditText>(R.id.email_login).hint.toString())
        println("Next step shows: ${AppStart.texts(activity)}")
    }
}
