/*
 * Opens the signed-in user's profile, switches it to edit mode, replaces the job-title field and
 * saves, then waits for the profile to show the new title joined to the department. Views are
 * found through the local shown helper by exact visible text, and each step waits on a condition
 * through SignInSteps.runUntil.
 */
package com.prilavik.one.profile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
class EditProfileTest {
    /**
     * Depth-first search for the first visible TextView whose text equals [text]. A hidden view's
     * whole subtree is skipped.
     */
    private fun shown(root: View, text: String): TextView? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    /** My profile → Edit profile: a new job title is saved with Save and shows on the profile. */
    @Test
    fun editMyJobTitle() {
        val main = SignInSteps.signInToMain()
        main.findViewById<View>(R.id.avatar_view).performClick()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        var edit: TextView? = null
        SignInSteps.runUntil("edit button") { edit = shown(profile.window.decorView, "Edit profile"); edit != null }
        edit!!.performClick()

        var title: TextView? = null
        try {
            // Scrolling on every poll brings the job-title row into the RecyclerView's laid-out
            // children; a row that is off screen has no view to find.
            SignInSteps.runUntil("profile fields") {
                // the job title is the third field, under the pictures
                profile.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.settings)?.scrollToPosition(3)
                // Only an EditText counts as a match. A read-only label with the same text, shown
                // before edit mode takes over, keeps the poll waiting.
                title = shown(profile.window.decorView, "Benefits Specialist"); title is EditText
            }
        } catch (e: AssertionError) {
            println("Edit profile shows: " + AppStart.texts(profile) + " fragments " + profile.supportFragmentManager.fragments)
            throw e
        }
        println("Edit profile shows: " + AppStart.texts(profile))
        // Setting the field's text directly stands for typing. Save is then expected to become
        // enabled.
        title!!.text = "Benefits Lead"
        val save = shown(profile.window.decorView, profile.getString(R.string.SaveVerb))!!
        SignInSteps.runUntil("save enabled") { save.isEnabled }
        save.performClick()

        // The profile shows the title and department joined by a bullet, so the wait is for that
        // combined string.
        SignInSteps.runUntil("profile shows the new title") { shown(profile.window.decorView, "Benefits Lead • People & Culture") != null }
        println("After saving, the profile shows: " + AppStart.texts(profile))
        assertTrue(AppStart.texts(profile).contains("Benefits Lead • People & Culture"))
    }
}
