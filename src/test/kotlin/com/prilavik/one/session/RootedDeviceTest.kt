/*
 * Installs a package that the root check looks for, launches the app and compares the blocking
 * dialog's message with the string resource. It then taps the dialog's positive button and catches
 * the process exit. A temporary security manager turns the exit call into an Exited exception that
 * carries the status, and the test recovers that status from the thrown chain and expects 0.
 */
package com.prilavik.one.session

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

/** On a rooted phone (a root manager app installed) RootBeer's check blocks the app: its dialog's Exit ends the process. */
@RunWith(AppTestRunner::class)
class RootedDeviceTest {
    /**
     * Carries the exit status out of checkExit; extending SecurityException lets it be thrown from
     * that check.
     */
    private class Exited(val status: Int) : SecurityException()

    @Test
    fun rootedPhoneShowsTheBlockingDialogAndExits() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "eu.chainfire.supersu"
            applicationInfo = ApplicationInfo().apply { packageName = "eu.chainfire.supersu" }
        })
        val activity = AppStart.launch().get()
        val dialog = ShadowDialog.getLatestDialog()!!
        val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(activity.getString(com.prilavik.one.R.string.RootedDeviceWarning_Body), message)
        println("Rooted phone: dialog '$message' with button '${dialog.findViewById<TextView>(android.R.id.button1).text}'")

        // The process's end is caught here, so the test JVM lives on to report it.
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            // Allowing every other permission keeps the manager from refusing unrelated calls,
            // including the reset to null in the finally block.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exited(status)
        })
        try {
            dialog.findViewById<TextView>(android.R.id.button1).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        } catch (e: Throwable) {
            // The exit can reach this point wrapped in other exceptions, so the whole cause chain
            // is searched; a throwable with no Exited in it is rethrown.
            status = generateSequence(e) { it.cause }.filterIsInstance<Exited>().firstOrNull()?.status ?: throw e
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(0, status)
        println("Exit tapped: the app ends its process with status $status")
    }
}
