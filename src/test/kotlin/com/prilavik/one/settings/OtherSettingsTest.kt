/*
 * Opens settings through the More tab and checks that the licences dialog shows. It then picks the
 * third entry of the Delete data dialog and confirms, after which SecurityTokenStore.token must be
 * null. The top-level helpers button and openSettings are shared by the other settings tests of
 * this package.
 */
package com.prilavik.one.settings

import android.app.Dialog
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.main.view.ui.MainActivity
import com.prilavik.one.preferences.view.ui.PreferencesActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings opened from the More tab: the licences dialog, then "delete cached data" clearing the tokens. */
@RunWith(AppTestRunner::class)
class OtherSettingsTest {
    @Test
    fun licencesAndDeleteCachedData() {
        val settings = openSettings(SignInSteps.signInToMain())
        println("settings: " + AppStart.texts(settings))

        settings.findViewById<android.view.View>(R.id.licenses).performClick()
        // ShadowDialog.getLatestDialog gives the last dialog shown, so the wait ends once the
        // licences dialog is the newest one and is showing.
        SignInSteps.runUntil("licences dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val licences = ShadowDialog.getLatestDialog()
        println("licences dialog: " + shadowOf(licences).title)
        licences.dismiss()

        // A token must exist before the delete, or the null check afterwards would prove nothing.
        assertNotNull(SecurityTokenStore.token)
        button(settings, "Delete data").performClick()
        SignInSteps.runUntil("delete dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = dialog.listView
        println("delete dialog: " + (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Position 2 is the third entry. getChildAt gives null until the list has laid out its
        // rows, and then the adapter builds the row view instead.
        list.performItemClick(list.getChildAt(2) ?: list.adapter.getView(2, null, list), 2, 2)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Running the main looper's queued work lets whatever the positive button posted finish
        // before the token is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("token after delete: " + SecurityTokenStore.token)
        assertNull(SecurityTokenStore.token)
    }
}

/** The shown button with [text] on the activity's screen. */
fun button(activity: android.app.Activity, text: String): android.widget.Button {
    val found = ArrayList<android.view.View>()
    // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case. first
    // then throws if no match is a shown Button.
    activity.window.decorView.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
    return found.filterIsInstance<android.widget.Button>().first { it.isShown }
}

/** Taps the More tab and its Settings button; returns the settings screen that opens. */
fun openSettings(main: MainActivity): PreferencesActivity {
    main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation).selectedItemId = R.id.item_more
    var button: android.view.View? = null
    // The lambda looks the button up again on every check, because the More tab's content may not
    // exist yet right after the tab is selected.
    SignInSteps.runUntil("More tab") { button = main.findViewById(R.id.more_settings); button?.isShown == true }
    button!!.performClick()
    val intent = nextStarted(main, "settings") { it.component?.className == PreferencesActivity::class.java.name }
    // Robolectric only records started activities, so the settings activity is built from the
    // captured intent. setup takes it through create, start and resume.
    val settings = Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup().get()
    SignInSteps.runUntil("settings page") { settings.findViewById<android.view.View>(R.id.licenses)?.isShown == true }
    return settings
}
