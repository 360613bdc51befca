/*
 * Checks that a view link opened on a fresh install makes the sign-in screen take the link's
 * program code. The link is resolved through the package manager to find the sign-in activity
 * whose filter accepts it, and that activity is launched with the link. The test then waits for
 * the splash fragment to be resumed and reads the stored program code.
 */
package com.prilavik.one.session

import android.content.Intent
import android.net.Uri
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.SignInSteps
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.auth.view.ui.SplashScreenFragment
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** An onboarding link opened on a fresh install takes its code as the program code: the user-id step follows. */
@RunWith(AppTestRunner::class)
class OnboardingLinkTest {
    @Test
    fun onboardingLinkSetsTheProgramCode() {
        AppStart.useBackend()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("${AppStart.backendUrl}/onboarding/DEMOWORKS/R3C0V3RY"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The system offers the app's activities whose filters take the link; the sign-in screen is one of them.
        val target = org.robolectric.RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0)
            .map { it.activityInfo }.first { it.name == LoginActivity::class.java.name }
        // setClassName makes the intent explicit for the resolved activity but keeps the link's
        // action, category and data, so the activity sees the same intent the system would
        // deliver.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, link.setClassName(target.packageName, target.name)).setup().get()
        SignInSteps.runUntil("user id step") {
            activity.supportFragmentManager.findFragmentByTag(SplashScreenFragment.TAG)?.isResumed == true
        }
        assertEquals("DEMOWORKS", SecurityTokenStore.programCode)
        println("Onboarding link: program code '${SecurityTokenStore.programCode}'; screen: ${AppStart.texts(activity)}")
    }
}
