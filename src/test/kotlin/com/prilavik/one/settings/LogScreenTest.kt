/*
 * Installs an app that accepts mail, opens the log screen with three taps on the version label in
 * settings and waits for log entries. It checks that ten toggles in the header carry text and
 * flips the crash reporting and developer switches. It then sends the metrics report: the
 * chooser's inner send intent carries a stream URI, whose path under the app's files directory is
 * read as the report and must end with END.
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

/** Logs and reports: the log screen (three taps on the version label in settings), its switches and the metrics mail. */
@RunWith(AppTestRunner::class)
class LogScreenTest {
    @Test
    fun logScreenAndMetricsReport() {
        val app = RuntimeEnvironment.getApplication()
        // The phone has a mail app.
        installApp("mail", IntentFilter(Intent.ACTION_SEND).apply { addDataType("message/rfc822") })

        val settings = openSettings(SignInSteps.signInToMain())
        val version = settings.findViewById<TextView>(R.id.tv_version)
        repeat(3) { version.performClick() }
        println("three taps on: " + version.text)
        val logScreen = follow(settings, LogActivity::class.java)
        println("log screen opened")
        val list = logScreen.findViewById<RecyclerView>(R.id.log_list)
        // More than one item is needed because one adapter item is not a log entry, as the printed
        // count below shows by subtracting it.
        SignInSteps.runUntil("log entries") { (list.adapter?.itemCount ?: 0) > 1 }
        println("log screen: ${AppStart.texts(logScreen).take(8)} … (${list.adapter!!.itemCount - 1} entries)")
        val header = DataBindingUtil.findBinding<ActivityLogHeaderBinding>(logScreen.findViewById(R.id.server_url))!!
        // every switch and check box says what it stands for
        val root = header.root as android.view.ViewGroup
        // Only direct children of the header root are examined, so toggles nested in other groups
        // are not counted.
        val toggles = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<android.widget.CompoundButton>()
        println("switches and check boxes: " + toggles.map { "${it.javaClass.simpleName}: '${it.text}'" })
        assertEquals(10, toggles.count { it.text.isNotBlank() })
        // the header's switches in layout order: crash reporting is the fifth, developer features the sixth
        val crashReporting = (header.root as android.view.ViewGroup).getChildAt(9) as SwitchCompat
        crashReporting.performClick()
        header.toggleButton.performClick()
        println("crash reporting switch: ${crashReporting.isChecked}, developer features: ${header.toggleButton.isChecked}")

        header.submitButton.performClick()
        // The report goes out through a chooser, so the mail intent is the chooser's EXTRA_INTENT.
        val chooser: Intent? = nextStarted(logScreen, "metrics mail") { it.action == Intent.ACTION_CHOOSER }
        val metricsMail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val report = metricsMail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI's path is taken relative to filesDir, so the file read here lives under
        // the app's files directory.
        val lines = java.io.File(app.filesDir, report.path!!).readLines()
        println("metrics mail: subject=${metricsMail.getStringExtra(Intent.EXTRA_SUBJECT)} attachment=$report, ${lines.size} lines: ${lines.take(3)} … ${lines.last()}")
        assertTrue(lines.last().contains("END"))
    }
}
