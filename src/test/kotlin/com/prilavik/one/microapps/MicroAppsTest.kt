/*
 * Checks that the More tab lists its services under their category and that one of them opens as a
 * micro-app. The companion holds the two helpers that MicroAppActionsTest reuses. shown finds a
 * visible TextView with an exact text by walking the window's view tree depth first. openApp taps
 * a service's icon, then builds a MicroAppActivity from the intent that the tap queued.
 */
package com.prilavik.one.microapps

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.microapp.view.ui.MicroAppActivity
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The More tab's services, opened as micro-apps. */
@RunWith(AppTestRunner::class)
class MicroAppsTest {
    @Test
    fun moreTabListsServicesByCategoryAndOpensOne() {
        val main = SignInSteps.signInToMain()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.item_more
        SignInSteps.runUntil("services listed") { shown(main, "Payslips") != null }
        println("More tab shows: ${AppStart.texts(main)}")
        // Filtering the screen texts down to these three keeps their on-screen order, so the
        // assert also checks that the heading comes first and that Leave Requests comes before
        // Payslips.
        assertEquals(listOf("My work", "Leave Requests", "Payslips"),
            AppStart.texts(main).filter { it in setOf("My work", "Leave Requests", "Payslips") })

        val app = openApp(main, "Leave Requests")
        SignInSteps.runUntil("balance shown") { shown(app, "12 days of leave left") != null }
        println("Leave Requests shows: ${AppStart.texts(app)}")
    }

    companion object {
        /** Taps the service's icon on the More tab and starts the micro-app screen that the tap asks for. */
        fun openApp(main: AppCompatActivity, name: String): MicroAppActivity {
            (shown(main, name)!!.parent as View).findViewById<View>(R.id.appIcon).performClick()
            // The icon is looked up through the name's parent, so the name TextView must sit
            // directly inside the row that holds appIcon. The tap only queues its intent, and this
            // line takes it off the queue.
            val intent = shadowOf(main).nextStartedActivity
            // setup runs create, start and resume, so the screen is showing before the caller
            // starts waiting on its texts.
            return Robolectric.buildActivity(MicroAppActivity::class.java, intent).setup().get()
        }

        fun shown(activity: AppCompatActivity, text: String): TextView? {
            fun find(v: View): TextView? = when {
                !v.isShown -> null
                // The whole text must be equal, so a longer text that merely contains the wanted
                // words does not match.
                v is TextView && v.text?.toString() == text -> v
                v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            // The search starts at this activity's decorView, so texts in dialogs, which have
            // their own windows, are not found.
            return find(activity.window.decorView)
        }
    }
}
