/*
 * Opens the Payslips app from More and calls a method whose 401 answer makes the app ask for
 * credentials, which are then entered. The test then uses PreferencesActivity's accounts to save
 * Payroll's credentials again, first with an empty user name, and finally clears them. The
 * payslips and settings activities stay alive side by side, so the second payslip tap runs with
 * the credentials saved in settings. tap, openApp and shown are shared helpers from the other
 * micro-app tests.
 */
package com.prilavik.one.microapps

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.microapps.MicroAppActionsTest.Companion.tap
import com.prilavik.one.microapps.MicroAppsTest.Companion.openApp
import com.prilavik.one.microapps.MicroAppsTest.Companion.shown
import com.prilavik.one.preferences.view.ui.PreferencesActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A back-end system's credentials: a method of an app on a system without saved credentials answers 401 and the app asks
 * for them; they are saved (an empty user name first shows the code's own message) and cleared in the settings' accounts.
 */
@RunWith(AppTestRunner::class)
class BackendSystemCredentialsTest {
    @Test
    fun credentialsAreAskedForSavedAndCleared() {
        val main = SignInSteps.signInToMain()
        // Selecting More by its item id brings up the list of services.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.item_more
        SignInSteps.runUntil("services listed") { shown(main, "Payslips") != null }
        val payslips = openApp(main, "Payslips")
        SignInSteps.runUntil("payslips shown") { shown(payslips, "Show latest payslip") != null }
        tap(payslips, "Show latest payslip")
        var dialog: Dialog? = null
        SignInSteps.runUntil("credentials asked") {
            // The latest dialog counts only if it is showing and has the user name field, so an
            // earlier dialog does not end the wait. It is assigned inside the predicate so the
            // matching dialog is kept for the steps below.
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<EditText>(R.id.update_creds_username) != null }
            dialog != null
        }
        // NoCredentialsSaved is formatted with the system's name.
        println("401 asks: ${payslips.getString(R.string.Login_InvalidCredentials)} / ${payslips.getString(R.string.NoCredentialsSaved, "Payroll")}")
        dialog!!.findViewById<EditText>(R.id.update_creds_username).setText("alee")
        dialog!!.findViewById<EditText>(R.id.update_creds_password).setText("pay-ann-1")
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The app holds the entered credentials in BaseActivity.credentials. The wait ends once
        // the user name typed above is there.
        SignInSteps.runUntil("credentials kept") { BaseActivity.credentials?.username == "alee" }

        // The settings' accounts (PreferencesActivity has no launcher in the app's code: started here as its host would)
        val settings = Robolectric.buildActivity(PreferencesActivity::class.java, Intent(main, PreferencesActivity::class.java)).setup().get()
        // The accounts row's text ends with the count in parentheses, "(1)" once the one system
        // has saved credentials.
        SignInSteps.runUntil("accounts counted") { shown(settings, settings.getString(R.string.Accounts) + " (1)") != null }
        settings.findViewById<android.view.View>(R.id.accounts).performClick()
        SignInSteps.runUntil("systems listed") { shown(settings, "Payroll") != null }
        println("Accounts show: ${AppStart.texts(settings)}")
        tap(settings, "Payroll")
        SignInSteps.runUntil("credentials form") { settings.findViewById<EditText>(R.id.user_name)?.isShown == true }
        println("Payroll credentials show: ${AppStart.texts(settings)}")
        // Only the password is filled, leaving the user name empty for the refusal checked below.
        settings.findViewById<EditText>(R.id.user_password).setText("pay-ann-1")
        settings.findViewById<android.view.View>(R.id.save_button).performClick()
        SignInSteps.runUntil("empty user name refused") { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.Login_LoginFailed) }
        println("Empty user name: ${ShadowToast.getTextOfLatestToast()}")
        settings.findViewById<EditText>(R.id.user_name).setText("alee")
        settings.findViewById<android.view.View>(R.id.save_button).performClick()
        SignInSteps.runUntil("saved") { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.SystemSaveSuccess) }
        println("Saving shows: ${ShadowToast.getTextOfLatestToast()}")

        // The same method is tapped again in the payslips activity, which is still alive.
        tap(payslips, "Show latest payslip")
        SignInSteps.runUntil("payslip shown") { shown(payslips, "Latest payslip: 2026-11, 3,250.00 EUR") != null }
        println("Payslips with saved credentials show: ${AppStart.texts(payslips)}")

        // After saving, settings is expected to be back on the accounts list before Payroll is
        // tapped again.
        SignInSteps.runUntil("back on the accounts") { shown(settings, "Payroll") != null }
        tap(settings, "Payroll")
        SignInSteps.runUntil("clear offered") { settings.findViewById<android.view.View>(R.id.clear_button)?.isShown == true }
        settings.findViewById<android.view.View>(R.id.clear_button).performClick()
        // Clearing asks for confirmation in an AlertDialog; the next line accepts it with the
        // positive button.
        SignInSteps.runUntil("clear confirmed") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignInSteps.runUntil("cleared") { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.ClearCredentialsSuccess) }
        println("Clearing shows: ${ShadowToast.getTextOfLatestToast()}")
    }
}
