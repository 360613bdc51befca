/*
 * Checks a fresh launch: the application object is PrilavikOne, and the launched activity shows a
 * resumed ProgramCodeFragment with some visible text and is not finishing.
 */
package com.prilavik.one

import com.prilavik.one.auth.view.ui.ProgramCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class StartupTest {
    @Test
    fun freshInstallStartsAtTheProgramCodeStep() {
        assertTrue(RuntimeEnvironment.getApplication() is PrilavikOne)
        val activity = AppStart.launch().get()
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<ProgramCodeFragment>().firstOrNull()
        assertNotNull("program-code step shown", shown)
        // Being attached is not enough: the step must have reached the resumed state, which means
        // it is in front of the user.
        assertTrue(shown!!.isResumed)
        val texts = AppStart.texts(activity)
        assertTrue("texts: $texts", texts.isNotEmpty())
        assertEquals(false, activity.isFinishing)
    }
}
