/*
 * Sends the logs from settings and reads the attached log file back. After a mail app is
 * registered, openSettings signs in and opens settings, and the send-logs tap must start an
 * ACTION_SEND. Its EXTRA_STREAM Uri is resolved to a file under the app's files directory and must
 * come from the logging file provider.
 */
package com.prilavik.one.settings

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.binding.ActivityLogHeaderBinding
import com.prilavik.one.preferences.view.ui.LogActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Logs and reports: the log mail from settings. */
@RunWith(AppTestRunner::class)
class LogsTest {
    @Test
    fun sendLogsFromSettings() {
        val app = RuntimeEnvironment.getApplication()
        // The phone has a mail app.
        installApp("mail", IntentFilter(Intent.ACTION_SEND).apply { addDataType("message/rfc822") })

        val settings = openSettings(SignInSteps.signInToMain())
        settings.findViewById<android.view.View>(R.id.send_logs).performClick()
        val sent: Intent? = nextStarted(settings, "log mail") { it.action == Intent.ACTION_SEND }
        // Both !! fail the test if no intent was started or no attachment Uri came with the mail.
        val stream = sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // what the mail app reads through the provider: files/logging/ (provider name "logging")
        val log = java.io.File(app.filesDir, stream.path!!).readLines()
        println("log mail: to=${sent!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList()} subject=${sent!!.getStringExtra(Intent.EXTRA_SUBJECT)} attachment=$stream")
        // log.last() throws on an empty file, so an empty log fails the test here too.
        println("log file: ${log.size} lines, first: ${log.take(3)}, last: ${log.last()}")
        assertEquals("com.prilavik.one.logging.fileprovider", stream.authority)

    }
}
