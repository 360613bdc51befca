/*
 * Drives the help centre end to end under Robolectric: it signs in, opens settings, lists
 * articles, runs two searches, opens one article, then fills in a support ticket that is refused
 * once and then sent with a picture attached. Each step acts on views or data bindings, then polls
 * with SignInSteps.runUntil until the screen reaches the expected state, so the steps depend on
 * their order. The ticket screen is reached through the help screen's send button, and the
 * attachment must finish uploading before submit is accepted. attachPicture answers the gallery
 * pick intent with a small PNG written to the cache directory.
 */
package com.prilavik.one.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.briribex.one.zendesk.view.bindings.SearchResultItemBinding
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.binding.ZendeskActivityBinding
import com.prilavik.one.binding.ZendeskSubmitTicketBinding
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import com.prilavik.one.zendesk.view.ui.ZendeskActivity
import com.prilavik.one.zendesk.view.ui.ZendeskConfirmationFragment
import com.prilavik.one.zendesk.view.ui.ZendeskDetailsActivity
import com.prilavik.one.zendesk.view.ui.ZendeskSubmitTicketActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Help centre from settings: articles, a search, one article, a ticket with an attachment (first refused: no name, a wrong e-mail, no description). */
@RunWith(AppTestRunner::class)
class HelpCentreTest {
    @Test
    fun browseSearchReadAndSubmitTicket() {
        val settings = openSettings(SignInSteps.signInToMain())
        settings.findViewById<View>(R.id.help_center).performClick()
        val help = follow(settings, ZendeskActivity::class.java)
        val hb = binding<ZendeskActivityBinding>(help)
        // Articles load asynchronously, so this polls the adapter's item count and treats a
        // missing adapter as zero rows.
        SignInSteps.runUntil("articles") { (hb.messagesList.adapter?.itemCount ?: 0) > 0 }
        println("help centre: " + AppStart.texts(help))

        hb.messageInput.setText("language")
        // Firing the search editor action directly takes the same path as the keyboard's search
        // key.
        hb.messageInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        SignInSteps.runUntil("search results") { hb.attachmentsList.isShown && (hb.attachmentsList.adapter?.itemCount ?: 0) > 0 }
        // the list as the screen lays it out (the motion layout's end state has no size here)
        hb.attachmentsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        // After measure and layout the list has child views, so getChildAt(0) below returns the
        // first result row rather than null.
        hb.attachmentsList.layout(0, 0, 1080, 1500)
        println("search 'language': " + (0 until hb.attachmentsList.childCount).map { (hb.attachmentsList.getChildAt(it) as ViewGroup).let { row -> (0 until row.childCount).mapNotNull { i -> (row.getChildAt(i) as? TextView)?.text?.toString() } } })
        // Clicking the first result opens that article's details activity.
        hb.attachmentsList.getChildAt(0).performClick()
        val article = follow(help, ZendeskDetailsActivity::class.java)
        SignInSteps.runUntil("article") { article.findViewById<TextView>(R.id.content).text.isNotBlank() }
        println("article: " + AppStart.texts(article))

        // a second search puts another article above the first one: only the top row is marked selected
        hb.messageInput.setText("settings")
        hb.messageInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Exactly two results are expected here, and the check below reads only positions 0 and 1.
        SignInSteps.runUntil("second search results") { hb.attachmentsList.adapter?.itemCount == 2 }
        hb.attachmentsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        hb.attachmentsList.layout(0, 0, 1080, 1500)
        // each row's binding as its next frame applies it
        val marked = (0 until 2).map { DataBindingUtil.getBinding<SearchResultItemBinding>(hb.attachmentsList.findViewHolderForAdapterPosition(it)!!.itemView)!!
            .run { executePendingBindings(); selectedView.visibility == View.VISIBLE } }
        println("search 'settings', rows marked selected: $marked")
        // Only the top row, at position 0, should show its selected marker.
        assertEquals(listOf(true, false), marked)

        hb.sendButton.performClick()
        val ticket = follow(help, ZendeskSubmitTicketActivity::class.java)
        val tb = binding<ZendeskSubmitTicketBinding>(ticket)
        val email = ticket.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.email_address_field).editText!!
        val name = ticket.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.your_name_field).editText!!
        // A blank name and an address without a full domain are meant to fail the form's checks.
        name.setText("")
        email.setText("ann.lee@demoworks")
        tb.submitButton.performClick()
        // the name's, the e-mail's and the description's error labels
        val errors = listOf(tb.footerLabel, tb.emailLabel, tb.attachmentLabel)
        // A refused form shows three error labels, and the test waits until all of them are
        // visible.
        SignInSteps.runUntil("form refused") { errors.all { it.isShown } }
        println("no name, wrong e-mail, no description: " + AppStart.texts(ticket))
        errors.forEach { assertTrue("an error label without text", it.text.isNotBlank()) }

        name.setText("Ann Lee")
        email.setText("ann.lee@demoworks.test")
        // In this binding, nameInput is the field that takes the ticket's description.
        tb.nameInput.setText("The app shows an empty hub after the update.")
        // This tap opens the picture sheet that attachPicture reads as the latest dialog, so it
        // must run first.
        tb.attachmentContainer.performClick()
        attachPicture(ticket)
        // Submit is accepted only once the view model reports that it can submit, which waits for
        // the upload.
        SignInSteps.runUntil("attachment uploaded") { ticket.viewModel.canSubmitNow() }
        tb.submitButton.performClick()
        // A sent ticket shows a confirmation fragment, which is found by its tag.
        SignInSteps.runUntil("ticket confirmed") {
            ticket.supportFragmentManager.findFragmentByTag("ZendeskConfirmationFragment") is ZendeskConfirmationFragment
        }
        println("ticket sent: " + texts((ticket.supportFragmentManager.findFragmentByTag("ZendeskConfirmationFragment") as ZendeskConfirmationFragment).dialog!!.window!!.decorView))
    }

    /** In the picture sheet: the gallery, a picture picked there, and the first size offered. */
    private fun attachPicture(activity: Activity) {
        // The most recent dialog here is the picture sheet opened by the attachment tap.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.gallery).performClick()
        val pick = nextStarted(activity, "gallery") { it.action == Intent.ACTION_PICK }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "screenshot.png")
        // A 64 by 48 PNG saved in the app cache becomes the picture returned by the gallery.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        var sizes: android.app.Dialog? = null
        // The size dialog appears only after the pick result is handled, so this polls for the
        // last showing dialog that contains the size label.
        SignInSteps.runUntil("size choice") { sizes = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.choose_size_label) != null }; sizes != null }
        // The size is chosen through the button bar binding, found from the label view inside the
        // dialog.
        DataBindingUtil.findBinding<com.prilavik.one.binding.ButtonBarBinding>(sizes!!.findViewById(R.id.choose_size_label))!!.fifthButton.performClick()
    }
}

