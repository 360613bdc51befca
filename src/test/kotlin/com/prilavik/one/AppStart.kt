/*
 * Test helpers that start the app's launcher activity under Robolectric after pointing its server
 * setting at the URL in the backend.url system property, then drive and inspect it. launch must
 * come first in a test, since it is what calls useBackend. waitFor pumps the main looper while app
 * work on other threads finishes, and texts and screenshot read what the activity currently shows.
 */
package com.prilavik.one

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.prilavik.one.login.view.ui.LoginActivity
import com.briribex.one.common.http.OneServer
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as the launcher does: PrilavikOne, then the launcher alias LoginActivity_one — with the app's server
 * setting pointed at the backend stand-in that [AppTestRunner] started.
 */
object AppStart {
    /**
     * Class name used in the launcher intent's component; the activity actually built is
     * LoginActivity, with this name only in the intent.
     */
    const val LAUNCHER_ALIAS = "com.prilavik.one.login.view.ui.LoginActivity_one"

    /** The backend stand-in's root URL (https://127.0.0.1:<port>). */
    val backendUrl: String
        get() = System.getProperty("backend.url") ?: error("the backend stand-in is not running (AppTestRunner starts it)")

    /**
     * Points the app at the backend stand-in through its own server setting, the encrypted ServerBaseUrl that the
     * hidden server chooser writes (OneServer.setPath).
     */
    fun useBackend() {
        // The cast throws ClassCastException if the test application is not PrilavikOne.
        val app = RuntimeEnvironment.getApplication() as PrilavikOne
        app.di.direct.instance<OneServer>().setPath(backendUrl)
    }

    fun launch(): ActivityController<LoginActivity> {
        // Runs before the activity is built, so the app's first request already uses this URL.
        useBackend()
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(ComponentName("com.prilavik.one", LAUNCHER_ALIAS))
        // setup takes the activity through create, start, post-create and resume and makes it
        // visible; the idle after it runs what those callbacks posted.
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** Runs the main looper until [done] holds (the app's calls run on other threads), at most [seconds]. */
    fun waitFor(seconds: Int = 60, what: String = "condition", done: () -> Boolean) {
        // The deadline is in wall-clock time, not looper time; the default of 60 seconds is 60000
        // ms.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The condition is checked before the deadline, so one met on the last pass still
            // passes; the 20 ms sleep gives other threads time to post results.
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The texts of every shown TextView on the activity's screen, top to bottom. */
    fun texts(activity: AppCompatActivity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // A hidden view hides its whole subtree, so the walk stops there; the order is
            // depth-first, parents before children.
            if (!v.isShown) return
            if (v is TextView) {
                val t = v.text?.toString().orEmpty()
                val h = v.hint?.toString().orEmpty()
                // An empty field shows its hint in brackets, so hint Email gives "[Email]"; a view
                // with neither text nor hint adds nothing.
                if (t.isNotBlank()) out.add(t) else if (h.isNotBlank()) out.add("[$h]")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun screenshot(activity: AppCompatActivity, file: File) {
        val root = activity.window.decorView
        // A root that is not yet laid out has size 0, so a 1080 by 1920 bitmap is drawn instead.
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
