/*
 * Checks that the help link on the first login screen, the one ProgramCodeFragment shows, starts a
 * mail send. A mail app is registered so the SEND intent can resolve, then the app is launched and
 * the link tapped, and nextStarted waits for an ACTION_SEND start.
 */
package com.prilavik.one.settings

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.auth.view.ui.ProgramCodeFragment
import org.junit.Test
import org.junit.runner.RunWith

/** Logs and reports: the log mail from the help icon of the first login screen (program code). */
@RunWith(AppTestRunner::class)
class LoginHelpLogsTest {
    @Test
    fun helpIconOnProgramCodeScreenSendsLogs() {
        // The phone has a mail app.
        installApp("mail", IntentFilter(Intent.ACTION_SEND).apply { addDataType("message/rfc822") })
        val login = AppStart.launch().get()
        // The fragment is looked up by its TAG, and the !! fails the test at once if the login
        // activity has not added it.
        val screen = login.supportFragmentManager.findFragmentByTag(ProgramCodeFragment.TAG)!!.requireView()
        screen.findViewById<android.view.View>(R.id.help_link).performClick()
        val sent = nextStarted(login, "log mail") { it.action == Intent.ACTION_SEND }
        println("help icon log mail: to=${sent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList()} subject=${sent.getStringExtra(Intent.EXTRA_SUBJECT)} " +
            "text=${sent.getStringExtra(Intent.EXTRA_TEXT)} attachment=${sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)}")
    }
}
