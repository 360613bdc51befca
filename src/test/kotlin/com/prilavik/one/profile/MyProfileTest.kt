package com.prilavik.one.profile

import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.profile.view.ui.ProfileActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MyProfileTest {
    /** The avatar in the main screen's action bar opens the signed-in user's own profile. */
    @Test
    fun avatarOpensMyProfile() {
        val main = SignInSteps.signInToMain()
        main.findViewById<android.view.View>(R.id.avatar_view).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        SignInSteps.runUntil("profile shown") { AppStart.texts(profile).any { it.contains("Ann Lee") } }
        println("Profile shows: " + AppStart.texts(profile))
        assertTrue(AppStart.texts(profile).any { it.contains("Ann Lee") })
    }
}
