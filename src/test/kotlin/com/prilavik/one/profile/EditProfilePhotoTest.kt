/*
 * Drives the edit-profile screen under Robolectric to replace the profile picture with a gallery
 * pick and the banner with a camera shot, then saves and waits for the view model to report both
 * new picture addresses. The gallery path writes a PNG, exposes it through the app's FileProvider
 * and registers its bytes with the shadow content resolver before the pick result is delivered.
 * The camera path waits for the capture intent, writes a JPEG where its EXTRA_OUTPUT points, and
 * returns an empty OK result. Both paths end in takeSmallSize, so the two picture steps run one
 * after the other before Save is tapped.
 */
package com.prilavik.one.profile

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.profile.view.ui.ProfileActivity
import com.prilavik.one.profile.viewmodels.ProfileViewModel
import com.prilavik.one.runUntil
import com.prilavik.one.settings.installApp
import com.prilavik.one.signInToMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(AppTestRunner::class)
class EditProfilePhotoTest {
    /**
     * Depth-first search of the visible view tree for the first TextView whose text passes the
     * predicate. A hidden view cuts off its whole subtree, so a match inside a hidden container is
     * never returned, and children are visited in index order, so the earliest matching child
     * wins.
     */
    private fun shown(root: View, text: (String) -> Boolean): TextView? = when {
        !root.isShown -> null
        root is TextView && text(root.text.toString()) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * A picture the gallery app hands back: a PNG of [color] behind a content URI of the app's `.provider`. Its bytes are
     * handed to the content resolver directly: opening the provider's file descriptor ends Robolectric's JVM.
     */
    private fun galleryPicture(activity: Activity, name: String, color: Int): android.net.Uri {
        // The file goes in the app's external pictures directory; getUriForFile throws unless that
        // directory is one the `.provider` authority maps.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name)
        file.outputStream().use {
            // An 800 by 600 bitmap filled with a single color. PNG is lossless, so the quality
            // value of 100 has no effect.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return FileProvider.getUriForFile(activity, "com.prilavik.one.provider", file)
            .also { shadowOf(activity.contentResolver).registerInputStreamSupplier(it) { file.inputStream() } }
    }

    /** Taps [picture], chooses Gallery, picks [uri] there and takes the small size. */
    private fun pickFromGallery(profile: Activity, picture: View, uri: android.net.Uri) {
        picture.performClick()
        // The click opens the source sheet as a dialog, which may not be shown yet; the poll waits
        // until its gallery entry is visible, so the click below reaches a shown view.
        SignInSteps.runUntil("picture source sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.gallery)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery).performClick()
        // The request read here is passed back unchanged to receiveResult, so the activity's
        // result handling matches it to the request it made.
        val pick = shadowOf(profile).nextStartedActivityForResult
        println("Gallery asked with: ${pick.intent}")
        // The result Intent carries only the picked URI as its data, as a gallery app's result
        // does.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        takeSmallSize()
    }

    /** Taps [picture], chooses Camera and, as the camera app does, writes a JPEG of [color] to the file behind EXTRA_OUTPUT. */
    private fun takeWithCamera(profile: Activity, picture: View, color: Int) {
        // Registers an app that answers ACTION_IMAGE_CAPTURE, so the profile screen can resolve a
        // camera before it starts one.
        installApp("camera", IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE))
        picture.performClick()
        SignInSteps.runUntil("picture source sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.camera)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.camera).performClick()
        var shot: ShadowActivity.IntentForResult? = null
        SignInSteps.runUntil("camera started") {
            // Queued for-result intents that are not the capture action are taken off and skipped.
            // Once the capture intent is found, the elvis keeps it, so later polls consume nothing
            // more.
            shot = shot ?: shadowOf(profile).nextStartedActivityForResult?.takeIf { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
            shot != null
        }
        val output = shot!!.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        println("Camera asked with: ${shot!!.intent} to write $output")
        // Only the URI's last path segment is used: the JPEG is written under that name in the
        // pictures directory, where the screen expects to read it back.
        File(profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result Intent is empty because a capture request with EXTRA_OUTPUT gets its image
        // from that file, not from the result.
        shadowOf(profile).receiveResult(shot!!.intent, Activity.RESULT_OK, Intent())
        takeSmallSize()
    }

    /**
     * Waits for a showing dialog that contains a visible text starting with "Small (" and then
     * clicks it. The printed list treats every sibling in that text's parent as a TextView, one
     * per offered size.
     */
    private fun takeSmallSize() {
        var small: TextView? = null
        SignInSteps.runUntil("size sheet") {
            small = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { shown(it) { t -> t.startsWith("Small (") } }
            small != null
        }
        println("Sizes offered: " + (0 until (small!!.parent as ViewGroup).childCount).map { ((small!!.parent as ViewGroup).getChildAt(it) as TextView).text })
        small!!.performClick()
    }

    /** Edit profile: a new photo from the gallery and a banner from the camera are uploaded with Save and the profile shows them. */
    @Test
    fun newPhotoFromGalleryAndBannerFromCamera() {
        val main = SignInSteps.signInToMain()
        main.findViewById<View>(R.id.avatar_view).performClick()
        // Robolectric does not launch started activities on its own, so the profile activity is
        // built from the intent the avatar click queued.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        var edit: TextView? = null
        SignInSteps.runUntil("edit button") { edit = shown(profile.window.decorView) { it == "Edit profile" }; edit != null }
        edit!!.performClick()
        // The form is ready once the visible text equal to the user's first name belongs to an
        // EditText, not to a read-only label.
        SignInSteps.runUntil("profile fields") { shown(profile.window.decorView) { it == "Ann" } is EditText }
        // The first child of the settings list is the header that holds both picture views. It is
        // captured once, before anything scrolls.
        val header = profile.findViewById<RecyclerView>(R.id.settings).getChildAt(0)

        pickFromGallery(profile, header.findViewById(R.id.profile), galleryPicture(profile, "beach.png", Color.rgb(30, 144, 255)))
        takeWithCamera(profile, header.findViewById(R.id.banner), Color.rgb(237, 201, 175))
        // Save is found by its localized string. The poll below waits for it to become enabled
        // after the picture changes.
        val save = shown(profile.window.decorView) { it == profile.getString(R.string.SaveVerb) }!!
        SignInSteps.runUntil("save enabled") { save.isEnabled }
        save.performClick()

        // Passing the activity as owner returns the screen's own ProfileViewModel. Its title and
        // subtitle live data hold the picture and banner addresses that the assertion checks.
        val shownProfile = ViewModelProvider(profile)[ProfileViewModel::class.java]
        SignInSteps.runUntil("profile shows the new pictures") {
            shownProfile.titleLive.value?.contains("/pictures/") == true && shownProfile.subtitleLive.value?.contains("/pictures/") == true &&
                shown(profile.window.decorView) { it == "Edit profile" } != null
        }
        println("After saving, the profile shows picture ${shownProfile.titleLive.value} and banner ${shownProfile.subtitleLive.value}: " + AppStart.texts(profile))
        // the two uploads run side by side, so either may be numbered first
        assertTrue(shownProfile.titleLive.value!!.contains("-imageUrl-") && shownProfile.subtitleLive.value!!.contains("-banner-"))
    }
}
