/*
 * Signs in, turns the language toggle preference on, opens the language screen from settings and
 * reads its rows from the list binding of the resumed selector fragment. The rows must be exactly
 * the two expected languages in order. Tapping the second row must save es-419 and start an
 * activity with FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.prilavik.one.settings

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.briribex.one.utils.LocaleManager
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.binding.ListScreenBinding
import com.prilavik.one.preferences.view.ui.LanguageSelectorFragment
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings → Language lists the employer's languages; a pick saves it and restarts the app. */
@RunWith(AppTestRunner::class)
class LanguageTest {
    @Test
    fun pickALanguage() {
        val app = RuntimeEnvironment.getApplication()
        val main = SignInSteps.signInToMain()
        // Nothing in the app turns the language screen on: the test sets its toggle's preference.
        LocaleManager.setLanguageToggleEnabled(app, true)
        val settings = openSettings(main)
        settings.findViewById<View>(R.id.manage_app_language).performClick()
        var list: androidx.recyclerview.widget.RecyclerView? = null
        SignInSteps.runUntil("language rows") {
            // The fragment, its binding and its list are looked up again on each check, because
            // the list exists only once the fragment has a view, and rows exist only once the list
            // has laid them out.
            val fragment = settings.supportFragmentManager.fragments.firstOrNull { it is LanguageSelectorFragment && it.isResumed }
            list = fragment?.view?.let { DataBindingUtil.getBinding<ListScreenBinding>(it) }?.recyclerView
            (list?.childCount ?: 0) > 0
        }
        val rows = (0 until list!!.childCount).map { list!!.getChildAt(it) }
        println("language screen: " + AppStart.texts(settings))
        assertEquals(listOf(listOf("English"), listOf("Español (Latinoamérica)")), rows.map { texts(it) })

        rows[1].performClick()
        var restart: Intent? = null
        SignInSteps.runUntil("app restarted") {
            // nextStartedActivity removes each intent it returns, so once the restart is found it
            // is kept rather than read again; intents without the clear-task flag are passed over.
            restart = restart ?: shadowOf(app).nextStartedActivity?.takeIf { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 }
            restart != null
        }
        println("picked Español: saved language ${LocaleManager.getLanguage(app)}, restart ${restart!!.component?.shortClassName}")
        assertEquals("es-419", LocaleManager.getLanguage(app))
    }
}
