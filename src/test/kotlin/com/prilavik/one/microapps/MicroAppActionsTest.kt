/*
 * Drives one micro-app end to end: it signs in, opens the More tab, opens a service through
 * MicroAppsTest's openApp, then taps actions and waits for texts on screen. Every wait goes
 * through SignInSteps.runUntil, so the taps and waits must stay in order, because each tap needs
 * the view the wait before it brought up. The companion's tap and started helpers are shared with
 * other tests. tap climbs from a found text to its first clickable ancestor, and started drains
 * the started-intent queue until an intent for the wanted class appears. field finds a shown
 * EditText by its hint, in the same way that shown matches text.
 */
package com.prilavik.one.microapps

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavik.one.AppStart
import com.prilavik.one.AppTestRunner
import com.prilavik.one.R
import com.prilavik.one.SignInSteps
import com.prilavik.one.activities.BrowserActivity
import com.prilavik.one.microapp.view.ui.MicroAppActivity
import com.prilavik.one.microapps.MicroAppsTest.Companion.openApp
import com.prilavik.one.microapps.MicroAppsTest.Companion.shown
import com.prilavik.one.runUntil
import com.prilavik.one.signInToMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A micro-app's actions: navigate, a form that invokes a method (the screen refreshes with its answer), a link, opening another app. */
@RunWith(AppTestRunner::class)
class MicroAppActionsTest {
    @Test
    fun actionsRunAndTheAnswerShows() {
        val main = SignInSteps.signInToMain()
        // Selecting item_more switches to the More tab, and openApp needs that tab's service list
        // to find the service.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.item_more
        SignInSteps.runUntil("services listed") { shown(main, "Leave Requests") != null }
        val leave = openApp(main, "Leave Requests")
        // The balance screen must be up before the tap, because the "New request" action lives on
        // it.
        SignInSteps.runUntil("balance shown") { shown(leave, "12 days of leave left") != null }

        tap(leave, "New request")
        // The form comes up after the navigation finishes, so the test polls for its first field
        // before typing.
        SignInSteps.runUntil("request form") { field(leave, "Days") != null }
        field(leave, "Days")!!.setText("3")
        field(leave, "Reason")!!.setText("Family visit")
        tap(leave, "Submit")
        // The expected answer follows from the numbers: 12 days minus the 3 requested leaves 9,
        // and the reason is echoed in brackets.
        SignInSteps.runUntil("answer shown") { shown(leave, "Requested 3 days (Family visit): 9 days left") != null }
        println("Leave request form after Submit shows: ${AppStart.texts(leave)}")

        leave.onBackPressed()
        // Going back returns to the balance screen, which must now show the reduced count of 9
        // rather than the 12 it showed before.
        SignInSteps.runUntil("balance refreshed") { shown(leave, "9 days of leave left") != null }
        println("Back on the balance: ${AppStart.texts(leave)}")

        // Payslips opens by its routing id; its link opens the pay portal, its open-app button the leave app.
        val payslips = openApp(main, "Payslips")
        SignInSteps.runUntil("payslips shown") { shown(payslips, "Open the pay portal") != null }
        tap(payslips, "Open the pay portal")
        // started passes over any other intents queued before the browser's, so an earlier start
        // does not break this check.
        val portal = started(payslips, BrowserActivity::class.java.name)
        println("Pay portal link opens: ${portal.component?.className} ${portal.data}")

        tap(payslips, "Request leave")
        // Robolectric never launches started activities itself, so the open-app intent is built
        // into a new MicroAppActivity. That screen must show the 9 days left by the request made
        // above.
        val other = Robolectric.buildActivity(MicroAppActivity::class.java, started(payslips, MicroAppActivity::class.java.name)).setup().get()
        SignInSteps.runUntil("leave app shown") { shown(other, "9 days of leave left") != null }
        println("Request leave opens: ${AppStart.texts(other)}")
    }

    companion object {
        /** The next start of [className] that [activity] asks for (passing over others, such as the PIN lock's). */
        fun started(activity: AppCompatActivity, className: String): android.content.Intent {
            var intent: android.content.Intent? = null
            SignInSteps.runUntil("$className started") {
                // nextStartedActivity removes each intent it returns, so a non-matching intent is
                // dropped for good and later calls never see it.
                intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == className }
                intent != null
            }
            return intent!!
        }

        /** Taps the shown text's clickable view (the text itself or the row or button around it). */
        fun tap(activity: AppCompatActivity, text: String) {
            var v: View? = shown(activity, text)
            // If no ancestor is clickable, v ends as null and the !! on the next line throws,
            // which fails the test.
            while (v != null && !v.isClickable) v = v.parent as? View
            v!!.performClick()
        }
    }

    private fun field(activity: AppCompatActivity, hint: String): EditText? {
        fun find(v: View): EditText? = when {
            // A hidden view ends the search in its whole subtree, so fields on a screen hidden
            // behind the current one are never matched.
            !v.isShown -> null
            v is EditText && v.hint?.toString() == hint -> v
            // The search is depth first, so the first match in child order wins when two fields
            // share a hint.
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }
}
