/*
 * Runs the web sign-in from program code and user id to the sign-in page, where signInOnPage
 * submits the credentials and returns the issued token as JSON. The test then checks that
 * SecurityTokenStore holds that access token. It waits for the PIN setup step and reads the
 * tenant's flags and support mail from StartupDataManager.
 */
package com.prilavik.one

import com.google.gson.JsonParser
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.auth.view.ui.PinRegistrationFragment
import com.prilavik.one.features.StartupDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The legacy web sign-in against the backend stand-in: program code, user id, the sign-in page (its script's part done
 * by the test), the token stored and the startup data loaded for the signed-in user.
 */
@RunWith(AppTestRunner::class)
class WebSignInTest {
    @Test
    fun signInStoresTheIssuedTokenAndLoadsTheUsersStartupData() {
        val first = AppStart.launch().get()
        SignInSteps.enterProgramCode(first, "DEMOWORKS")
        SignInSteps.enterUserId(first, "ann.lee@demoworks.test")
        val activity = SignInSteps.openWebSignIn(first)

        // The returned string is parsed as a JSON object, and its AccessToken field must match the
        // stored token.
        val token = JsonParser.parseString(SignInSteps.signInOnPage(activity, "ann.lee@demoworks.test", "ann-demo-1"))
            .asJsonObject
        assertEquals(token.get("AccessToken").asString, SecurityTokenStore.token)

        // LoginActivity refreshes the startup data; the tenant switches PIN lock on, so the PIN setup step follows.
        AppStart.waitFor(what = "PIN setup step") {
            activity.supportFragmentManager.findFragmentByTag(PinRegistrationFragment.TAG)?.isResumed == true
        }
        // These flags are read only after the PIN step shows, once the startup data has been
        // refreshed.
        assertTrue(StartupDataManager.isPinLockEnabled)
        assertTrue("Ann has not accepted the current terms yet", StartupDataManager.isTermsRequired)
        assertEquals("support@demoworks.test", StartupDataManager.startupData?.supportMail)
        println("After sign-in: ${AppStart.texts(activity)}")
    }
}
