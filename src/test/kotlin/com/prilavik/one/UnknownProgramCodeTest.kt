/*
 * Enters a program code the server rejects and waits for the localized invalid-code message. The
 * program-code step must still be resumed afterwards, so the flow has stayed on that step.
 */
package com.prilavik.one

import com.prilavik.one.auth.view.ui.ProgramCodeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The program-code step against the backend stand-in: a code the server doesn't know shows the code's own message. */
@RunWith(AppTestRunner::class)
class UnknownProgramCodeTest {
    @Test
    fun unknownCodeShowsTheInvalidCodeMessage() {
        val activity = AppStart.launch().get()
        SignInSteps.enterProgramCode(activity, "NOSUCHCODE")

        val message = activity.getString(R.string.ProgramCode_InvalidMessage)
        AppStart.waitFor(what = "message '$message'") { message in AppStart.texts(activity) }
        // The step is looked up by its tag, and the !! fails the test if it is no longer there.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(ProgramCodeFragment.TAG)!!.isResumed)
        println("Program-code step shows: ${AppStart.texts(activity)}")
    }
}
