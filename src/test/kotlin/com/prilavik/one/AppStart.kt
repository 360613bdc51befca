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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

/** Starts the app as the launcher does: PrilavikOne, then the launcher alias LoginActivity_one. */
object AppStart {
    const val LAUNCHER_ALIAS = "com.prilavik.one.login.view.ui.LoginActivity_one"

    fun launch(): ActivityController<LoginActivity> {
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(ComponentName("com.prilavik.one", LAUNCHER_ALIAS))
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** The texts of every shown TextView on the activity's screen, top to bottom. */
    fun texts(activity: AppCompatActivity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) {
                val t = v.text?.toString().orEmpty()
                val h = v.hint?.toString().orEmpty()
                if (t.isNotBlank()) out.add(t) else if (h.isNotBlank()) out.add("[$h]")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    fun screenshot(activity: AppCompatActivity, file: File) {
        val root = activity.window.decorView
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
