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
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
class MyProfileTest {
    /** The avatar in the main screen's action bar opens the signed-in user's own profile. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarOpensMyProfile() {
        val main = SignInSteps.signInToMain()
        main.findViewById<android.view.View>(R.id.avatar_view).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        SignInSteps.runUntil("profile shown") { AppStart.texts(profile).any { it.contains("Ann Lee") } }
        println("Profile shows: " + AppStart.texts(profile))
        assertTrue(AppStart.texts(profile).any { it.contains("Ann Lee") })

        // My picture is cut round: once the stand-in's one-colour ann.lee.png has loaded (the initials placeholder is
        // 152 px wide, the loaded picture fills the view), its corner is see-through.
        val view = profile.findViewById<android.widget.ImageView>(R.id.profile_image_view)
        val picture = { (view.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap }
        SignInSteps.runUntil("my picture") { view.width > 0 && picture()?.width == view.width }
        val bitmap = picture()!!
        val corner = if (bitmap.config == android.graphics.Bitmap.Config.HARDWARE) "unreadable" else "${bitmap.getPixel(0, 0) ushr 24}"
        println("My picture: ${bitmap.width}x${bitmap.height} ${bitmap.config}, corner alpha $corner")
        assertTrue("my picture is cut round", corner == "0")

        // The posts row opens my feed: the cards I posted.
        fun postsRow(text: CharSequence?) = text != null && text.startsWith("Posts (") && text != "Posts (0)"
        SignInSteps.runUntil("posts counted") { AppStart.texts(profile).any(::postsRow) }
        val posts = profile.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        (0 until posts.childCount).map { posts.getChildAt(it) }
            .first { postsRow(it.findViewById<android.widget.TextView>(R.id.title)?.text) }
            .findViewById<android.view.View>(R.id.parent_layout).performClick()
        // my cards, newest first: the cheer I posted, then the open-enrolment news
        SignInSteps.runUntil("my posts") { AppStart.texts(profile).contains("Ann Lee cheered Cara Novak") }
        println("My posts show: " + AppStart.texts(profile))
    }
}
